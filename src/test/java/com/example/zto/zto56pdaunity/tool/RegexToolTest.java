package com.example.zto.zto56pdaunity.tool;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegexToolTest {

    @Test
    public void billKindsFollowTheRulesDownloadedAtLogin() {
        Context c = RuntimeEnvironment.getApplication();
        PrefTool.setString(c, "zhuRule", " ^\\d{12}$ ");
        PrefTool.setString(c, "ziRule", "^\\d{12}\\d{4}$");
        PrefTool.setString(c, "huiRule", "^R\\d{12}$");
        assertTrue(RegexTool.isMasterBill("123456789012", c));
        assertFalse(RegexTool.isMasterBill("1234567890120001", c));
        assertTrue(RegexTool.isSonBill("1234567890120001", c));
        assertFalse(RegexTool.isSonBill("123456789012", c));
        assertTrue(RegexTool.isBackBill("R123456789012", c));
        assertFalse(RegexTool.isBackBill("123456789012", c));
    }

    @Test
    public void scanCodesAreToldApartByLength() {
        assertTrue(RegexTool.isEwbsListNo("12345678901234567"));
        assertTrue(RegexTool.isEwbsListNo("1234567890123456789"));
        assertFalse(RegexTool.isEwbsListNo("1234567890123456"));
        assertTrue(RegexTool.isSeal(null, "123456789"));
        assertFalse(RegexTool.isSiteSeal("12345678"));
        assertTrue(RegexTool.isBox("123456789012345678901"));
        assertFalse(RegexTool.isBox("12345678901234567890"));
        assertTrue(RegexTool.isCageNum("12345678"));
        assertFalse(RegexTool.isCageNum("123456789"));
        assertTrue(RegexTool.isCarCode("888888"));
        assertTrue(RegexTool.isCarCode("12345678901234"));
        assertFalse(RegexTool.isCarCode("1234567890123"));
    }

    @Test
    public void phoneNumbers() {
        assertTrue(RegexTool.isMobile("13812345678"));
        assertFalse(RegexTool.isMobile("2381234567"));
        assertTrue(RegexTool.isVirtualMobile("13812345678-1234"));
        assertFalse(RegexTool.isVirtualMobile("13812345678"));
        assertTrue(RegexTool.isTelephone("0571-88888888"));
        assertTrue(RegexTool.isTelephone("88888888"));
        assertFalse(RegexTool.isTelephone("0571-888"));
        assertTrue(RegexTool.isPhone("021-12345678"));
        assertTrue(RegexTool.isPhone("12345678"));
        assertFalse(RegexTool.isPhone("02112345678"));
    }

    @Test
    public void identityCardsPlatesAndClerks() {
        assertTrue(RegexTool.isIDCard("11010519491231002X"));
        assertTrue(RegexTool.isIDCard("110105491231002"));
        assertFalse(RegexTool.isIDCard("11010519491231002Y"));
        assertFalse(RegexTool.isIDCard(null));
        assertTrue(RegexTool.isCarNo("浙A12345"));
        assertTrue(RegexTool.isCarNo("浙AD12345"));
        assertFalse(RegexTool.isCarNo("浙A1234"));
        assertTrue(RegexTool.isClerk("分拨电叉工"));
        assertFalse(RegexTool.isClerk("司机"));
        assertTrue(RegexTool.isCentre(1L));
        assertFalse(RegexTool.isCentre(140L));
        assertEquals("ab-c_1,2", RegexTool.cleanIllegalCharacter2("a b!-c_1,2。\n"));
    }
}
