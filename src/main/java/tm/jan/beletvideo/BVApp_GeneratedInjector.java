package tm.jan.beletvideo;

/**
 * Hilt_BVApp casts the singleton component to this in onCreate to inject the application.
 */
public interface BVApp_GeneratedInjector {
  void injectBVApp(BVApp bVApp);
}
