/*
 * Holds one protocol message, a header plus a byte payload, and converts it to and from wire form.
 * The header is 16 bytes: 55 AA, a 4-byte length, a flag/command byte, a 4-byte device ID, a
 * 2-byte token and three zero bytes. parseHeaderBytes also reads a variant with a 3-byte length
 * when byte 1 isn't 0xAA. The decoder fills an instance through parseHeaderBytes and setBytes; the
 * encoder and toBytes write it back with toHeaderBytes.
 */
package com.drarito.IdReader;

import android.util.Log;

import java.nio.charset.Charset;

public class DataPackage {

    /**
     * Payload length in bytes; setBytes and both init methods that take a payload keep it equal to
     * the payload size.
     */
    private long Length;
    private boolean IsCompressed ;
    private long Token;
    /**
     * Derived as CMDID minus 3; the init methods clamp it to zero.
     */
    private int Step ;
    private boolean IsEncrpted;
    private long DeviceID;
    private byte[] bytes;
    private int CMDID;
    private int HeaderFlag;// 0x55 0xAA
    private int Ver;

    private Object Msg;

    private String SourceIP;

    private String DataString;

    public int getVer() {
        return Ver;
    }

    public void setVer(int ver) {
        this.Ver = ver;
    }

    public boolean isCompressed() {
        return IsCompressed;
    }

    public void setCompressed(boolean compressed) {
        this.IsCompressed = compressed;
    }

    public long getToken() {
        return Token;
    }

    public void setToken(long token) {
        this.Token = token;
    }

    public int getStep() {
        return Step;
    }
    public void setStep(int step) {
        this.Step = step;
    }
    public boolean isIsEncrpted() {
        return IsEncrpted;
    }
    public void setIsEncrpted(boolean isEncrpted) {
        this.IsEncrpted = isEncrpted;
    }
    public Object getMsg() {
        return Msg;
    }
    public void setMsg(Object msg) {
        this.Msg = msg;
    }


    public long getLength() {
        return Length;
    }
    public void setLength(long length) {
        this.Length = length;
    }
    public byte[] getBytes() {
        return bytes;
    }
    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
        Length = bytes.length;
    }
    public int getCMDID() {
        return CMDID;
    }
    public void setCMDID(int cMDID) {
        this.CMDID = cMDID;
    }
    public int getHeaderFlag() {
        return HeaderFlag;
    }
    public void setHeaderFlag(int headerFlag) {
        HeaderFlag = headerFlag;
    }

    public long getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(long deviceID) {
        this.DeviceID = deviceID;
    }

    public String getSourceIP() {
        return SourceIP;
    }

    public void setSourceIP(String sourceIP) {
        SourceIP = sourceIP;
    }

    /**
     * Decodes the payload as UTF-8 on the first call and caches the result. It stays null for a
     * null or empty payload, and a later setBytes does not clear the cached string.
     */
    public String getDataString() {
        if (this.DataString == null){
            if (this.bytes!=null && this.bytes.length >0){
                try {
                    this.DataString = new String(bytes,"utf-8");
                }catch (Exception e){
                    Log.e("VP",e.getLocalizedMessage());
                }
            }
        }

        return DataString;
    }

    public void setDataString(String dataString) {
        this.DataString = dataString;
    }

    /**
     * The command ID is the low nibble of byte 6, read only for a 55 AA header longer than 6
     * bytes; any other input gives 0.
     */
    public static int getCMDID(byte[] header){
        if (header[0]==(byte)0x55 && header[1]==(byte)0xAA && header.length > 6) {
            return ((int)header[6] & 0xFF) & 0x0F;
        }else{
            return 0;
        }
    }

    /**
     * Always writes the 55 AA layout. Length and DeviceID keep their low 32 bits, Token its low 16
     * and CMDID its low 4, so larger values are cut off.
     */
    public byte[] toHeaderBytes(){
        byte[] tdata = new byte[16];

        tdata[0] = (byte)0x55;
        tdata[1] = (byte)0xAA;
        tdata[2] = (byte)((Length >> 24) & 0xff);
        tdata[3] = (byte)((Length >> 16) & 0xff);
        tdata[4] = (byte)((Length >> 8) & 0xff);
        tdata[5] = (byte)((Length) & 0xff);

        // Byte 6 packs compressed (bit 7), encrypted (bit 6), Ver (bits 5–4) and CMDID (bits 3–0).
        // For example, compressed, not encrypted, Ver 1 and CMDID 5 give 0x80 + 0x10 + 0x05 =
        // 0x95. The parts are summed as ints before the byte cast, and their bits don't overlap.
        byte bt6 = (byte)0x00;
        bt6 = (byte)(((IsCompressed?1:0) << 7 & 0xFF)
                + (byte)((IsEncrpted?1:0) << 6 & 0xFF)
                + (byte)((Ver & 0x03) << 4 & 0xFF));
        bt6 = (byte)(bt6 + (byte)(CMDID & 0x0F));
        tdata[6] = bt6;

        tdata[7] =(byte)((DeviceID >> 24) & 0xff);
        tdata[8] = (byte)((DeviceID >> 16) & 0xff);
        tdata[9] = (byte)((DeviceID >> 8) & 0xff);
        tdata[10] = (byte)((DeviceID) & 0xff);

        tdata[11] = (byte)((Token >> 8) & 0xff);
        tdata[12] = (byte)((Token) & 0xff);

        tdata[13] = (byte)0x00;
        tdata[14] =(byte) 0x00;
        tdata[15] = (byte)0x00;

        return tdata;
    }
    /**
     * Needs at least 13 bytes for the 0xAA layout and 14 for the other. The other layout keeps its
     * flags in byte 5 and a 2-byte command ID in bytes 6–7, and it leaves Step unchanged.
     */
    public void parseHeaderBytes(byte[] header){
        if (header[1] == (byte)0xAA){
            // e.g. 55 AA gives 0x55AA.
            this.HeaderFlag = (int)(((int)(header[0] << 8) & 0xFFFF)+(int)(header[1] & 0xFF));
            // Computed as a signed int, so a first length byte of 0x80 or above yields a negative
            // Length.
            Length = ((header[2] << 24 )& 0xFF000000) + ((header[3] << 16 )& 0xFFFF00) + ((header[4] << 8 )& 0xFFFF) + (header[5] & 0xFF);
            IsCompressed = (header[6] & 0x80) >0;
            IsEncrpted =  (header[6] & 0x40) >0;
            Ver = (header[6] & 0x30) >>> 4;
            CMDID = (header[6] &0x0F);
            // Not clamped here, so command IDs below 3 give a negative Step.
            Step = (CMDID - 3);

            DeviceID = ((header[7] << 24 )& 0xFF000000) + ((header[8] << 16 )& 0xFFFF00) + ((header[9] << 8 )& 0xFFFF) + (header[10] & 0xFF);
            Token = ((header[11] << 8 )& 0xFFFF) + (header[12] & 0xFF);
        }else{
            this.HeaderFlag = (int)(((int)(header[0] << 8) & 0xFFFF)+(int)(header[1] & 0xFF));
            Length = ((header[2] << 16 )& 0xFFFF00) + ((header[3] << 8 )& 0xFFFF) + (header[4] & 0xFF);
            IsCompressed = (header[5] & 0x80) >0;
            IsEncrpted =  (header[5] & 0x40) >0;
            Ver = (header[5] & 0x30) >>> 4;
            CMDID = ((header[6] << 8 )& 0xFFFF)+(header[7] & 0xFF);
            DeviceID = ((header[8] << 24 )& 0xFF000000) + ((header[9] << 16 )& 0xFFFF00) + ((header[10] << 8 )& 0xFFFF) + (header[11] & 0xFF);
            Token = ((header[12] << 8 )& 0xFFFF) + (header[13] & 0xFF);
        }
    }

    /**
     * The payload is the UTF-8 encoding of data, so Length counts bytes, not characters. For
     * example, cmdID 5 gives Step 2 and cmdID 2 gives Step 0.
     */
    public void initWithString(boolean compressd,boolean encrpted,int ver,long deviceID,long token,int cmdID,String data){

        HeaderFlag = 0x55AA;
        IsCompressed = compressd;
        IsEncrpted = encrpted;
        Ver = ver;
        DeviceID = deviceID;
        Token = token;
        CMDID = cmdID;
        byte[] bytes = data.getBytes(Charset.forName("UTF-8"));
        Length = bytes.length;

        this.bytes = bytes;
        Step = CMDID - 3;
        if (Step <0) Step=0;
    }

    public void initWithBytes(boolean compressd,boolean encrpted,int ver,long deviceID,long token,int cmdID,byte[] data){
        HeaderFlag = 0x55AA;
        IsCompressed = compressd;
        IsEncrpted = encrpted;
        CMDID = cmdID;
        Ver = ver;
        DeviceID = deviceID;
        Token = token;
        Length = data.length;
        this.bytes = data;
        Step = cmdID - 3;
        if (Step < 0) Step=0;
    }


    /**
     * Accepts only arrays of at least 16 bytes that start with 55 AA or 55 BB; any other input
     * leaves the object unchanged. Length comes from the parsed header while the payload is
     * whatever follows byte 16, so the two can differ.
     */
    public void initWithBytes(byte[] arr_bytes){
        if (arr_bytes.length < 16) return;
        if (arr_bytes[0] == (byte)0x55 && (arr_bytes[1] == (byte)0xAA || arr_bytes[1] == (byte)0xBB))
        {
            parseHeaderBytes(arr_bytes);
            bytes = new byte[arr_bytes.length - 16];
            for (int i = 0; i< arr_bytes.length - 16; i++) {
                bytes[i] = arr_bytes[i + 16];
            }
            return ;
        }else{
            return ;
        }
    }

    /**
     * The header comes from toHeaderBytes, so bytes 2–5 carry the Length field rather than
     * bytes.length. The payload must be set before this is called.
     */
    public  byte[] toBytes(){
        byte[] arr_bytes = new byte[16 + bytes.length];

        byte[] harr = this.toHeaderBytes();

        for (int i=0;i<16;i++)
        {
            arr_bytes[i] = harr[i];
        }
        for (int i=0;i<bytes.length;i++){
            arr_bytes[i + 16] = bytes[i];
        }

        return arr_bytes;
    }

    /**
     * Same layout as toHeaderBytes, but built from the arguments without needing an instance.
     */
    public static byte[] buildHeaderBytes(boolean isCompressed,boolean isEncrpted,int ver,long deviceID,long token,int cmdID,int length){
        byte[] tdata = new byte[16];

        tdata[0] = (byte)0x55;
        tdata[1] = (byte)0xAA;
        tdata[2] = (byte)((length >> 24) & 0xff);
        tdata[3] = (byte)((length >> 16) & 0xff);
        tdata[4] = (byte)((length >> 8) & 0xff);
        tdata[5] = (byte)((length) & 0xff);

        byte bt6 = (byte)0x00;
        bt6 = (byte)(((isCompressed?1:0) << 7 & 0xFF)
                + (byte)((isEncrpted?1:0) << 6 & 0xFF)
                + (byte)((ver & 0x03) << 4 & 0xFF));
        bt6 = (byte)(bt6 + (byte)(cmdID & 0x0F));
        tdata[6] = bt6;

        tdata[7] =(byte)((deviceID >> 24) & 0xff);
        tdata[8] = (byte)((deviceID >> 16) & 0xff);
        tdata[9] = (byte)((deviceID >> 8) & 0xff);
        tdata[10] = (byte)((deviceID) & 0xff);

        tdata[11] = (byte)((token >> 8) & 0xff);
        tdata[12] = (byte)((token) & 0xff);

        tdata[13] = (byte)0x00;
        tdata[14] =(byte) 0x00;
        tdata[15] = (byte)0x00;

        return tdata;
    }
}
