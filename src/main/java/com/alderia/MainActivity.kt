package com.alderia

import android.content.Context

import com.ryanheise.audioservice.AudioServicePlugin
import compat.ContextInstaller
import io.flutter.embedding.android.d_2
import io.flutter.embedding.engine.FlutterEngine

class MainActivity : d_2() {
    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        // Shares the audio service plugin's engine so playback and this activity use one Dart
        // isolate.
        return AudioServicePlugin.getFlutterEngine(context)
    }

    override fun attachBaseContext(base: Context) {
        // Runs first so install sees an attached base context.
        super.attachBaseContext(base)
        // Set up the base context as soon as it is attached
        ContextInstaller.install(this)
    }
}
