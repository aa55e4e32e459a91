/*
 * Stores versioned fields in an Android Parcel as records that each begin with a length and a key,
 * and reads them back by key. On the write side, setOutputField closes the previous field by
 * patching in its length. It then records the new field's start in offsets and writes a zero
 * length plus the key, and value writes go straight to the parcel. On the read side, readField has
 * seekKey scan forward from cursor through those records and leaves the parcel just after the
 * matching header. Sub-parcels share the same Parcel but cover a narrower range.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.RestrictTo;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

/**
 * Implementation of {@link VersionedParcel} that uses a {@link Parcel} to read and write the data.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ParcelReaderWriter extends VersionedParcel
{
    public final Parcel parcel;
    public final int startPos;
    public final int endPos;
    /**
     * Maps each field key to the parcel position where its length header begins, so closeField can
     * go back and patch that length.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * Key of the field being written; -1 means no field has been opened, so closeField does
     * nothing.
     */
    public int fieldKey = -1;
    /**
     * Read scan position, moved forward by whole records in seekKey only, so a key whose record
     * lies before it is not found by later lookups.
     */
    public int cursor = 0;
    public final String indent;

    public ParcelReaderWriter(Parcel parcel)
    {
        // Covers the parcel from its current position to the end of its data.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "");
    }

    public ParcelReaderWriter(Parcel parcel, int startPos, int endPos, String indent)
    {
        this.parcel = parcel;
        this.startPos = startPos;
        this.endPos = endPos;
        cursor = startPos;
        this.indent = indent;
    }

    @Override
    public VersionedParcel createSubParcel()
    {
        // The child starts at the parcel's current position. It ends at this instance's cursor if
        // a scan has moved it, and otherwise at this instance's own end. Its indent grows by two
        // spaces.
        return new ParcelReaderWriter(parcel, parcel.dataPosition(), cursor == startPos ? endPos : cursor, indent + "  ");
    }

    @Override
    public void setOutputField(int key)
    {
        // Closing first patches the previous field's length before this field's start is recorded.
        closeField();
        fieldKey = key;
        offsets.put(key, parcel.dataPosition());
        // placeholder for the field length, then the key
        writeInt(0);
        writeInt(key);
    }

    @Override
    public void closeField()
    {
        if (fieldKey >= 0)
        {
            // go back and fill in the length of the field just written
            int startOfField = offsets.get(fieldKey);
            // The stored length runs from the header start to the current position, so it counts
            // the 8 header bytes: a field begun at 100 that holds one int ends at 112 and stores
            // 12.
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(startOfField);
            parcel.writeInt(dataPosition - startOfField);
            parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public boolean readField(int key)
    {
        int dataPosition = seekKey(key);
        if (dataPosition == -1)
        {
            return false;
        }
        else
        {
            // Leaves the parcel just past the matching field's length and key, ready for its value
            // reads.
            parcel.setDataPosition(dataPosition);
            return true;
        }
    }

    public final int seekKey(int key)
    {
        while (cursor < endPos)
        {
            parcel.setDataPosition(cursor);
            int fieldLen = parcel.readInt();
            int readKey = parcel.readInt();
            // Skips the whole record, header included, because the stored length counts the
            // header; in the example above cursor goes from 100 to 112 and the returned position
            // is 108.
            cursor += fieldLen;
            if (readKey == key)
            {
                return parcel.dataPosition();
            }
        }

        // No match before endPos; cursor is left at or past endPos.
        return -1;
    }

    @Override
    public int readInt()
    {
        return parcel.readInt();
    }

    @Override
    public void writeInt(int theValue)
    {
        parcel.writeInt(theValue);
    }

    @Override
    public String readString()
    {
        return parcel.readString();
    }

    @Override
    public void writeString(String theValue)
    {
        parcel.writeString(theValue);
    }

    @Override
    public byte[] readByteArray()
    {
        // An explicit length int comes before the bytes Parcel.writeByteArray stores, and -1 marks
        // a null array.
        int length = parcel.readInt();
        if (length < 0)
        {
            return null;
        }
        else
        {
            byte[] data = new byte[length];
            parcel.readByteArray(data);
            return data;
        }
    }

    @Override
    public void writeByteArray(byte[] data)
    {
        if (data != null)
        {
            parcel.writeInt(data.length);
            parcel.writeByteArray(data);
        }
        else
        {
            parcel.writeInt(-1);
        }
    }

    @Override
    public <T extends Parcelable> T readParcelable()
    {
        // Resolves the Parcelable's class through this class's loader.
        return parcel.readParcelable(ParcelReaderWriter.class.getClassLoader());
    }

    @Override
    public void writeParcelable(Parcelable data)
    {
        parcel.writeParcelable(data, 0);
    }

    @Override
    public void writeByteArray(byte[] data, int offset, int len)
    {
        if (data != null)
        {
            // Writes len rather than data.length, so readByteArray allocates exactly the slice
            // chosen by offset and len.
            parcel.writeInt(len);
            parcel.writeByteArray(data, offset, len);
        }
        else
        {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeLong(long theValue)
    {
        parcel.writeLong(theValue);
    }

    @Override
    public void writeFloat(float theValue)
    {
        parcel.writeFloat(theValue);
    }

    @Override
    public void writeDouble(double theValue)
    {
        parcel.writeDouble(theValue);
    }

    @Override
    public void writeBoolean(boolean theValue)
    {
        parcel.writeInt(theValue ? 1 : 0);
    }

    @Override
    public void writeStrongBinder(IBinder theValue)
    {
        parcel.writeStrongBinder(theValue);
    }

    @Override
    public void writeStrongInterface(IInterface theValue)
    {
        parcel.writeStrongInterface(theValue);
    }

    @Override
    public void writeBundle(Bundle theValue)
    {
        parcel.writeBundle(theValue);
    }

    @Override
    public long readLong()
    {
        return parcel.readLong();
    }

    @Override
    public float readFloat()
    {
        return parcel.readFloat();
    }

    @Override
    public double readDouble()
    {
        return parcel.readDouble();
    }

    @Override
    public boolean readBoolean()
    {
        // Any non-zero int reads as true, matching the 1 or 0 that writeBoolean stores.
        return parcel.readInt() != 0;
    }

    @Override
    public IBinder readStrongBinder()
    {
        return parcel.readStrongBinder();
    }

    @Override
    public Bundle readBundle()
    {
        // getClass() may be a subclass, in which case that subclass's loader resolves the Bundle's
        // contents.
        return parcel.readBundle(getClass().getClassLoader());
    }
}
