/*
 * Holds a rational time as value over timeScale units per second, with isValid recording whether
 * timeScale is positive. CMTimeMake, CMTimeMakeWithSeconds and the two-argument constructor set
 * isValid from the timescale. The setters do not recompute it, so changing timeScale afterwards
 * leaves isValid as it was. The static add and subtract build new objects at the larger timescale,
 * while the instance versions change this in place at its own timescale. An invalid operand yields
 * a (0,0) result that is marked invalid.
 */
package com.drarito.IdReader.ble.batch.database.converters;

public class CMTime {
    
    
    private int timeScale;        // The timescale is a 32-bit integer specifying the number of time units that pass per second.

    private long value;            // The number of timescale units since zero.

    private boolean isValid;                // Whether the time is valid (timescale > 0).
    
    /**
     * Leaves value and timeScale at 0 and isValid false until the setters fill them.
     */
    public CMTime() {
        
    }
    
     public static CMTime CMTimeMake (long value, int timeScale)
     {
        
         CMTime time = new CMTime();
         time.setTimeScale (timeScale);
         time.setValue (value);
         if(timeScale <= 0)
         {
             time.setIsValid (false);
         }
         else
         {
             time.setIsValid (true);
         }
         return time;
         
     }

    public CMTime (long value, int timeScale) {
        this.timeScale = timeScale;
        this.value = value;
        if(timeScale > 0)
        {
            isValid = true;
        }
        else
        {
            isValid = false;
        }

    }

    public long getValue() {
        return value;
    }

    public void setValue (long value) {
        this.value = value;
    }

    public int getTimeScale() {
        return timeScale;
    }

    public void setTimeScale (int timeScale) {
        this.timeScale = timeScale;
    }

    public boolean getIsValid ()
    {
        return isValid;
    }
    
    public void setIsValid (boolean aIsValid)
    {
        isValid = aIsValid;
    }
    
    public static float CMTimeGetSeconds (CMTime time)
    {
        // For example, (3000,600) gives 5.0. A non-positive timescale returns -1 as a marker
        // instead of dividing by zero.
        if (time.getTimeScale () > 0)
        {
            return time.getValue () / (float) time.getTimeScale ();
        }
        return -1;
    }
    
    public static CMTime CMTimeMakeWithSeconds (float sec, int timeScale)
    {
        CMTime newTime = new CMTime ();
        newTime.setTimeScale (timeScale);
        // Rounds to the nearest unit, so 1.5 s at timescale 600 gives value 900.
        newTime.setValue (Math.round (sec * timeScale));
        if (timeScale <= 0)
        {
            newTime.setIsValid (false);
        }
        else
        {
            newTime.setIsValid (true);
        }
        return newTime;
    }
    
    public static CMTime kCMTimeZero ()
    {
        // Each call returns a new object, so a caller can change the result without affecting
        // other zero times.
        CMTime zeroTime = new CMTime ();
        zeroTime.setTimeScale (1);
        zeroTime.setValue (0);
        zeroTime.setIsValid (true);
        return zeroTime;
    }
    
    public static CMTime CMTimeAdd (CMTime add, CMTime other)
    {
        if (add.getIsValid () && other.getIsValid ())
        {
            // Both operands are converted to seconds and rescaled to the larger timescale, and the
            // long cast truncates. For example, (1,3)+(1,600) becomes 200+1 = (201,600), and (1,7)
            // rescaled to timescale 10 becomes 1.
            int max = Math.max (add.getTimeScale (), other.getTimeScale ());
            long addVal = (long) (max * (add.getValue () / (double) add.getTimeScale ()));
            long otherVal = (long) (max * (other.getValue () / (double) other.getTimeScale ()));
            long newVal = addVal + otherVal;
            return CMTime.CMTimeMake (newVal, max);
        }
        
        // CMTimeMake with timescale 0 marks the result invalid.
        return CMTime.CMTimeMake (0, 0);
    }
    
    public static CMTime CMTimeSubtract (CMTime from, CMTime other)
    {
        if (from.getIsValid () && other.getIsValid ())
        {
            // Same rescaling as CMTimeAdd. For example, (2,1)-(1,3) at max 3 gives 6-1 = (5,3).
            int max = Math.max (from.getTimeScale (), other.getTimeScale ());
            long fromVal = (long) (max * (from.getValue () / (double) from.getTimeScale ()));
            long otherVal = (long) (max * (other.getValue () / (double) other.getTimeScale ()));
            long newVal = fromVal - otherVal;
            return CMTime.CMTimeMake (newVal, max);
        }
        
        return CMTime.CMTimeMake (0, 0);
    }
    
    
    
    public float CMTimeGetSeconds ()
    {
        if (this.timeScale > 0)
        {
            return this.value / (float) this.timeScale;
        }
        return -1;
    }
    
    //Return value meanings: 0 - both times are equal / 1 - this time is later than other / -1 - this time is earlier than other
    public int CMTimeCompare (CMTime other)
    {
        if ((!this.isValid) && (!other.isValid))
        {
            return 0;
        }
        
        if (!this.isValid)     // an invalid time compares as earlier than a valid one
        {
            return -1;
        }
        
        if (!other.isValid)
        {
            return 1;
        }
        
        // Both times are compared in seconds as doubles. The greater-than test runs before the
        // tolerance test, so the 1e-7 tolerance only turns a slightly smaller this into 0.
        double thisTime = (double) this.value / this.timeScale;
        double otherTime = (double) other.getValue () / other.getTimeScale ();
        if (thisTime > otherTime)
        {
            return 1;
        }
        
        if (Math.abs (thisTime - otherTime) < 0.0000001)
        {
            return 0;
        }
        return -1;
        
    }
    
    public CMTime CMTimeAdd (CMTime other)
    {
        if (this.isValid && other.isValid)
        {
            // The other time is converted into this timescale and truncated. For example,
            // (10,600)+(1,3) changes this to (210,600) and returns the same object.
            this.value += (long) (this.timeScale * (other.getValue () / (double) other.getTimeScale ()));
            return this;
            
        }
        else
            return CMTime.CMTimeMake (0, 0);                // Invalid time can't be added
    }
    
    public CMTime CMTimeSubtract (CMTime from)
    {
        if (this.isValid && from.isValid)
        {
            // Mirrors the instance CMTimeAdd: this is changed in place and returned.
            this.value -= (long) (this.timeScale * (from.getValue () / (double) from.getTimeScale ()));
            return this;
        }
        else
            return CMTime.CMTimeMake (0, 0);                // Invalid time can't be subtracted
    }
    
    public void CMTimeAddSeconds (float sec)
    {
        // Adding 0.4 before rounding pushes the rounding upward. For example, 0.2 s at timescale 1
        // gives round(0.6) = 1 unit, and 0.05 s at timescale 10 gives round(0.9) = 1.
        this.value += Math.round (sec * this.timeScale + 0.4);
    }
    
    public void CMTimeSubtractSeconds (float sec)
    {
        // Removes the same upward-rounded amount that CMTimeAddSeconds would add.
        this.value -= Math.round (sec * this.timeScale + 0.4);
    }
    
    @Override
    public String toString() {
        String result;
        // For example, value 900 at timescale 600 prints "(900,600)".
        result = String.format("(%d,%d)", value, timeScale);
        return result;
    }
}
