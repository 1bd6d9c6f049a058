// Stand-in for the NewLand SDK's connected device: offers its RF card module.
package com.newland.mtype;

import com.newland.mtype.module.common.rfcard.RFCardModule;
import com.newland.mtypex.nseries.NSConnV100ConnParams;

public class Device {
    private boolean alive;

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setBundle(NSConnV100ConnParams params) {
    }

    public Object getStandardModule(ModuleType type) {
        return type == ModuleType.COMMON_RFCARDREADER ? RFCardModule.getInstance() : null;
    }
}
