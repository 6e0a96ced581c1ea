/*
 * Callback that ApplicationBootstrapper.bootstrap calls once its startup loading is finished.
 */
package au.com.veltelor.android.match.ui.bootstrapping;

public interface ApplicationBootstrapListener {

    void onFinish();
}
