package tm.jan.beletvideo.ui.fragments.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_QrLoginFragment casts its component to this; QrLoginFragment declares no injected fields, so
 * the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface QrLoginFragment_GeneratedInjector {
  void injectQrLoginFragment(QrLoginFragment qrLoginFragment);
}
