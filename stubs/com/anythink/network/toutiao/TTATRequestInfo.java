// Stand-in for the TopOn ad SDK: the Pangle request of a splash placement.
package com.anythink.network.toutiao;

import com.anythink.core.api.ATMediationRequestInfo;

public class TTATRequestInfo extends ATMediationRequestInfo {
    public TTATRequestInfo(String appId, String slotId, boolean personalized) {
    }
}
