// Stand-in for Google's consent SDK, which no registry here serves: the user's ad consent choice.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
