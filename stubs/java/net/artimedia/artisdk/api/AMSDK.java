// Stand-in for the ArtiMedia SDK's AMSDK (not served): there is no video ad API, so content plays without ads.
package net.artimedia.artisdk.api;

public class AMSDK {
    public static AMSDKAPI getVideoAdvAPI() {
        return null;
    }
}
