/*
 * Parses a binary card-read packet into a TeID2rdCardInfo that holds the decoded text fields and a
 * photo byte array. Parse2rdPacketInfo first checks an XOR checksum and the declared total length,
 * and it returns null if either check fails. It then cuts the text block into fixed-width fields
 * and decodes each one with getString. main runs the parser on a file read from disk and prints
 * the decoded fields.
 */
package com.drarito.IdReader.domain;

import java.io.File;
import java.io.FileInputStream;

public class TeID2rdIDCard {

    /**
     * Decodes b as two-byte little-endian UTF-16 units, low byte first, and ignores a trailing odd
     * byte. A unit equal to 0x20 0x00 is skipped, which leaves char 0 in its slot. trim then
     * removes such chars and spaces only at the two ends. Example: {0x41,0x00,0x20,0x00} yields
     * 'A' followed by char 0, which trims to "A".
     */
    public static String getString(byte b[]) {
        String s = "";
        int slen = b.length / 2;
        char t[] = new char[slen];
        for (int i = 0; i < slen; i++)
        {
            byte low = b[2 * i + 0];  // 低
            byte high = b[2 * i + 1];  // 高
            if (low == (byte)0x20 && high == (byte)0x00)
                continue;
            int c = (high & 0x00ff);
            c = (c << 8) | (low & 0x00ff);
            t[i] = (char)c;
        }
        s = new String(t).trim();
        return s;
    }

    public TeID2rdCardInfo Parse2rdPacketInfo(byte[] packetBuffer)
    {
        // 校验位
        byte checkCode = 0;
        // The last byte is the checksum, so an empty buffer throws ArrayIndexOutOfBoundsException
        // here.
        checkCode = packetBuffer[packetBuffer.length - 1];

        // The XOR of every byte from index 0 up to, but not including, the last byte must equal
        // the checksum byte.
        byte XorCheck = packetBuffer[0];
        for (int i = 1; i < packetBuffer.length - 1; i++)
        {
            XorCheck ^= packetBuffer[i];
        }
        if (XorCheck != checkCode)
        {
            System.out.println("CheckCode Error!\r\n");
            return null;
        }

        // All lengths are big-endian 16-bit values: bytes 0-1 hold the total, 5-6 text, 7-8 photo,
        // 9-10 fingerprint and 11-12 version.
        int packetLen = ((packetBuffer[0] & 0xff) << 8) + (packetBuffer[1] & 0xff);

        // 文字信息长度
        int textLen = 0;
        textLen = ((packetBuffer[5] & 0xff) << 8) + (packetBuffer[6] & 0xff);

        // 图片信息长度
        int picLen = 0;
        picLen = ((packetBuffer[7] & 0xff) << 8) + (packetBuffer[8] & 0xff);

        // 指纹信息长度
        int fingerLen = 0;
        fingerLen = ((packetBuffer[9] & 0xff) << 8) + (packetBuffer[10] & 0xff);

        // 身份证版本信息长度
        int idVerLen = 0;
        idVerLen = ((packetBuffer[11] & 0xff) << 8) + (packetBuffer[12] & 0xff);

        // The declared total must equal 11, plus the four section lengths, plus 3. For example,
        // 256 text bytes and 1024 photo bytes with no fingerprint or version give 11 + 1280 + 3 =
        // 1294.
        int index = 11;
        index += (textLen + picLen + fingerLen + idVerLen + 1 + 2);
        if (packetLen != index)
        {
            return null;
        }

        index = 13;
        byte[] txtInfo = null;
        // Text is copied only when its length is exactly 256; otherwise txtInfo stays null.
        if (textLen == 256)
        {
            txtInfo = new byte[textLen];
            System.arraycopy(packetBuffer, index, txtInfo, 0, textLen);
        }
        index += textLen;
        // photoInfo is always 1024 bytes long. When picLen is not 1024, it stays all zero rather
        // than null.
        byte[] photoInfo = new byte[1024];
        if (picLen == 1024)
        {
            System.arraycopy(packetBuffer, index, photoInfo, 0, picLen);
        }
        index += picLen;
        if (idVerLen != 0)
        {
            byte[] idCardVerInfo = new byte[idVerLen];
            System.arraycopy(packetBuffer, index, idCardVerInfo, 0, idVerLen);
        }
        byte[] Name;// 姓名 30
        byte[] Sex;// 性别 2
        byte[] Nation;// 族 4
        byte[] Birthday;//出生 16
        byte[] Address;// 住址 70
        byte[] No;// 身份证号码 36
        byte[] SignedDepartment;//签发机关 30
        byte[] ValidityPeriodBegin;// 有效日期开始 16
        byte[] ValidityPeriodEnd;// 有效日期结束 16
        // The nine field widths add up to 220 bytes, so the last 36 of the 256 text bytes are
        // never read.
        Name = new byte[30];
        Sex = new byte[2];
        Nation = new byte[4];
        Birthday = new byte[16];
        Address = new byte[70];
        No = new byte[36];
        SignedDepartment = new byte[30];
        ValidityPeriodBegin = new byte[16];
        ValidityPeriodEnd = new byte[16];

        index = 0;
        // Without text, the arrays stay zero-filled, and getString then turns each of them into an
        // empty string, not null.
        if (txtInfo != null)
        {
            System.arraycopy(txtInfo, index, Name, 0, 30);
            index += 30;

            System.arraycopy(txtInfo, index, Sex, 0, 2);
            index += 2;

            System.arraycopy(txtInfo, index, Nation, 0, 4);
            index += 4;

            System.arraycopy(txtInfo, index, Birthday, 0, 16);
            index += 16;

            System.arraycopy(txtInfo, index, Address, 0, 70);
            index += 70;

            System.arraycopy(txtInfo, index, No, 0, 36);
            index += 36;

            System.arraycopy(txtInfo, index, SignedDepartment, 0, 30);
            index += 30;

            System.arraycopy(txtInfo, index, ValidityPeriodBegin, 0, 16);
            index += 16;

            System.arraycopy(txtInfo, index, ValidityPeriodEnd, 0, 16);

        }

        TeID2rdCardInfo tecardinfo = new TeID2rdCardInfo();
        tecardinfo.sz2rdName = getString(Name);
        tecardinfo.sz2rdSex = getString(Sex);
        tecardinfo.sz2rdNation = getString(Nation);
        tecardinfo.sz2rdBirthday = getString(Birthday);
        tecardinfo.sz2rdNo = getString(No);
        tecardinfo.sz2rdAddress = getString(Address);
        tecardinfo.sz2rdSignedDepartment = getString(SignedDepartment);
        tecardinfo.sz2rdValidityPeriodBegin = getString(ValidityPeriodBegin);
        tecardinfo.sz2rdValidityPeriodEnd = getString(ValidityPeriodEnd);
        tecardinfo.arr2rdPhoto = photoInfo;
        return tecardinfo;
    }
    public static void main(String[] args)
    {
        TeID2rdIDCard tc = new TeID2rdIDCard();
        FileInputStream fis = null;
        try
        {
            File f = new File("d:/t.bin");
            if (!f.exists())
            {
                return;
            }
            byte[] bt = new byte[(int)f.length()];
            fis = new FileInputStream("d:/t.bin");
            boolean readSuccess = false;
            if (fis.read(bt) != -1)
            {
                readSuccess = true;
            }
            if (readSuccess)
            {
                TeID2rdCardInfo cardInfo = tc.Parse2rdPacketInfo(bt);
                if (cardInfo == null)
                {
                    return;
                }
                System.out.println(cardInfo.sz2rdName);
                System.out.println(cardInfo.sz2rdSex);
                System.out.println(cardInfo.sz2rdNation);
                System.out.println(cardInfo.sz2rdBirthday);
                System.out.println(cardInfo.sz2rdAddress);
                System.out.println(cardInfo.sz2rdSignedDepartment);
                System.out.println(cardInfo.sz2rdValidityPeriodBegin);
                System.out.println(cardInfo.sz2rdValidityPeriodEnd);
            }
        }
        catch (Exception ex)
        {
            // Checked I/O and parsing errors are rethrown unchecked, and the finally block closes
            // the stream whether or not parsing succeeded.
            throw new RuntimeException(ex);
        }
        finally
        {
            try
            {
                if (fis != null)
                {
                    fis.close();
                }
            }
            catch (Exception ex)
            {
                throw new RuntimeException(ex);
            }
        }
    }
}
