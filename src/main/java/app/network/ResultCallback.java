package app.network;

/**
 * Result of a permission request; granted is true when every permission was granted.
 */
public interface ResultCallback {
    void onResult(String[] permissions, int[] grantResults, boolean granted);
}
