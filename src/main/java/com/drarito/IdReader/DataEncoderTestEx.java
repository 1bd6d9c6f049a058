/*
 * Serialises outgoing DataPackage messages into MINA buffers. encode delegates to
 * getWritableBuffer, which builds the 16-byte header from toHeaderBytes followed by the payload,
 * or sends the bare payload for command 11. Write failures are logged and not rethrown, so the
 * session sees no exception.
 */
package com.drarito.IdReader;

import android.util.Log;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class DataEncoderTestEx   extends ProtocolEncoderAdapter{
    private static final String TAG = "DataEncoderTestEx";
    @Override
    public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
        try {
            out.write(getWritableBuffer(session, message,true,true,false));

            Log.i(TAG,"write to client ok.");
        }catch (Exception e){
            Log.e(TAG,"CODER: \t\tWRITE TO CLIENT" + e);
        }
    }


    public static IoBuffer getWritableBuffer(IoSession session,Object message,boolean isEncrpted, boolean isCompressed ,boolean isEnCryted){
        IoBuffer ib = null;

        if (message instanceof DataPackage){
            ib = getWritableBufferWithDataPackage(session,(DataPackage)message,isEncrpted,isCompressed,isEnCryted);
        }
        Log.d(TAG, "getWritableBuffer CODER:\t\t BUFFER LEN:[" + ib.remaining() + "]");
        return ib;
    }

    public static IoBuffer getWritableBufferWithDataPackage(IoSession session,DataPackage dp,boolean isEncrpted,boolean isCompressed,boolean isEnCryted){
        IoBuffer ib = null;
        byte[] bytes = dp.getBytes();

        if (dp.getCMDID() == 11){// sent without header
            ib = IoBuffer.allocate(bytes.length);
            ib.put(dp.getBytes());
            // flip sets the limit to the bytes written and the position to zero, so the buffer is
            // ready to be sent.
            ib.flip();
        }else{
            byte[] hbytes = dp.toHeaderBytes();
            // Sized exactly for header plus payload; e.g. a 5-byte payload gives a 21-byte buffer.
            ib = IoBuffer.allocate(hbytes.length + bytes.length);
            ib.put(hbytes);
            ib.put(dp.getBytes());
            ib.flip();
        }
        return ib;
    }
}
