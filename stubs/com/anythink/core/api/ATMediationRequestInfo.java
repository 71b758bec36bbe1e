// Stand-in for the TopOn ad SDK: the network-specific request of a splash placement.
package com.anythink.core.api;

public abstract class ATMediationRequestInfo {
}
