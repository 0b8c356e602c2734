// Stands in for androidx.versionedparcelable.VersionedParcel: the served class has some thirty abstract
// read and write methods that the ParcelBlockWriter copy never implemented, so only the three method
// caches and the three block methods it overrides (createSubParcel, readField, setOutputField) are here.
package app.parcel;

import androidx.collection.ArrayMap;

public abstract class ParcelSerializer {
    public final ArrayMap firstMap;
    public final ArrayMap secondMap;
    public final ArrayMap thirdMap;

    public ParcelSerializer(ArrayMap firstMap, ArrayMap secondMap, ArrayMap thirdMap) {
        this.firstMap = firstMap;
        this.secondMap = secondMap;
        this.thirdMap = thirdMap;
    }

    public abstract ParcelSerializer duplicate();

    public abstract boolean seekToTag(int tag);

    public abstract void beginBlock(int tag);
}
