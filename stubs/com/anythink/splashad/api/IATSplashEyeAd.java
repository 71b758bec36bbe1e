// Stand-in for the TopOn ad SDK: the splash's small follow-up view, which this stand-in never has.
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
