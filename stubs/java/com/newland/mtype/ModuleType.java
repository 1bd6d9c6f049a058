// Stand-in for the NewLand SDK's module types.
package com.newland.mtype;

public enum ModuleType {
    COMMON_RFCARDREADER
}
