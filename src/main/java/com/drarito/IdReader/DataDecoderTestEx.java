/*
 * Turns a MINA byte stream into DataPackage objects. It skips a fixed 6-byte keep-alive, then
 * waits until a 16-byte header and its whole payload are buffered, parses the header through
 * DataPackage and emits the package tagged with the sender's IP. Resetting the buffer and
 * returning false makes the cumulative decoder wait for more bytes.
 */
package com.drarito.IdReader;

import android.util.Log;

import java.net.InetSocketAddress;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class DataDecoderTestEx extends CumulativeProtocolDecoder{
    private static final String TAG = "DataDecoderTestEx";
    @Override
    protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
        int len = checkRequestLength(session, in, out);
        if (len <= 0) return false;
        in.mark();
        byte[] dst = new byte[16];
        // If fewer than 16 bytes arrived, the rest of dst stays zero, so the keep-alive test below
        // can only match once six real bytes were read.
        in.get(dst, 0, Math.min(16,len));


        if (dst[0] == (byte)0x00 && dst[1] == (byte)0x01 && dst[2] == (byte)0x02 && dst[3] == (byte)0x03
                && dst[4] == (byte)0x04 && dst[5] == (byte)0x5)
        {
            in.reset();
            in.get(dst, 0, 6);
            Log.d(TAG,"HAND->\t\tkeep alive.");
            return in.remaining() > 0;
        }

        if (len < dst.length)
        {
            in.reset();
            return false;
        }


        // This is the payload length only, not counting the 16 header bytes already read; e.g.
        // bytes 55 AA 00 00 01 00 give 256.
        int datalen = DataDecoderTestEx.getDataLength(dst);
        if (datalen < 0)
        {
            // A negative length can never be waited for, so the whole buffer is consumed before
            // throwing.
            in.position(in.limit());
            throw new ProtocolDecoderException("Invalid data length: " + datalen);
        }
        if (datalen > in.remaining())
        {
            in.reset();
            return false;
        }

        DataPackage dp = new DataPackage();
        dp.parseHeaderBytes(dst);
        Log.d(TAG,"VP isencrypt:" + dp.isIsEncrpted());
        byte[] bytes = new byte[datalen];
        in.get(bytes,0,datalen);
        dp.setBytes(bytes);

        dp.setSourceIP(((InetSocketAddress)session.getRemoteAddress()).getAddress().getHostAddress());

        out.write(dp);
        return in.remaining() > 0;
    }

    /**
     * Reads a big-endian length from bytes 2–5 when byte 1 is 0xAA, otherwise from bytes 2–4;
     * returns 0 when the array is too short.
     */
    public static int getDataLength(byte[] dst){
        if (dst[1] == (byte)0xAA  && dst.length >= 6) {// 4-byte length header
            return ((dst[2] << 24) & 0xFF000000) + ((dst[3] << 16) & 0xFFFF00) + ((dst[4] << 8) & 0xFFFF) +
                    (dst[5] & 0xFF);
        }
        else if (dst.length >= 5) {
            return ((dst[2] << 16 )& 0xFFFF00) + ((dst[3] << 8 )& 0xFFFF) + (dst[4] & 0xFF);
        }
        return 0;
    }

    public static int checkRequestLength(IoSession session,IoBuffer buffer,ProtocolDecoderOutput out){
        int len = buffer.remaining();
        if (len < 2) {
            return -1;
        }
        return len;
    }
}
