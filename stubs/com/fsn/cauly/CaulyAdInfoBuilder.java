// Stand-in for the Cauly ad SDK, which no registry here serves: builds the ad settings for an app code.
package com.fsn.cauly;

public class CaulyAdInfoBuilder {
    public CaulyAdInfoBuilder(String appCode) {
    }

    public CaulyAdInfo build() {
        return new CaulyAdInfo();
    }
}
