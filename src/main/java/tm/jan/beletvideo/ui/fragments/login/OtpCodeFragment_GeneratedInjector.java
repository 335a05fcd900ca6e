package tm.jan.beletvideo.ui.fragments.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_OtpCodeFragment casts its component to this; OtpCodeFragment declares no injected fields, so
 * the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OtpCodeFragment_GeneratedInjector {
  void injectOtpCodeFragment(OtpCodeFragment otpCodeFragment);
}
