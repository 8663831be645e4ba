// Stand-in for Google's mobile ads SDK (not served by any registry): an ad request and its builder.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public Builder setIsDesignedForFamilies(boolean designedForFamilies) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
