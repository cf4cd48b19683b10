// Stand-in for the ads SDK's initialization status (an ad service, not rebuilt).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
