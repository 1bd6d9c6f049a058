// Stand-in for the NewLand SDK's contactless card types.
package com.newland.mtype.module.common.rfcard;

public enum RFCardType {
    BCARD
}
