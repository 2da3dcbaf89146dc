/*
 * One named result from a report, with its value, direction, delta, unit, range, comment, flag and
 * department, filled from JSON by Gson. It can also be passed between Android components as a
 * Parcelable. The Parcel constructor rebuilds the fields in the same order that writeToParcel
 * wrote them. Android finds the static CREATOR to rebuild single objects and arrays.
 */
package za.co.immedia.alchemy.models.reports;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Results implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("result")
    public String result;
    @SerializedName("direction")
    public String direction;
    @SerializedName("delta")
    public String delta;
    @SerializedName("unit")
    public String unit;
    @SerializedName("range")
    public String range;
    @SerializedName("comment")
    public String comment;
    @SerializedName("flag")
    public String flag;
    /**
     * The only primitive field; in a parcel it travels as a single byte rather than a string.
     */
    @SerializedName("isOrder")
    public boolean isOrder;
    @SerializedName("department")
    public String department;
    @SerializedName("departmentId")
    public String departmentId;

    /**
     * No-argument constructor for Gson and for building a result by hand.
     */
    public Results() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one method
     * must go in the same position in the other, or every later field is read from the wrong slot.
     */
    protected Results(Parcel in) {
        name = in.readString();
        result = in.readString();
        direction = in.readString();
        delta = in.readString();
        unit = in.readString();
        range = in.readString();
        comment = in.readString();
        flag = in.readString();
        // Any non-zero byte is true, matching the 1 or 0 written for isOrder.
        isOrder = in.readByte() != 0;
        department = in.readString();
        departmentId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(result);
        dest.writeString(direction);
        dest.writeString(delta);
        dest.writeString(unit);
        dest.writeString(range);
        dest.writeString(comment);
        dest.writeString(flag);
        dest.writeByte((byte) (isOrder ? 1 : 0));
        dest.writeString(department);
        dest.writeString(departmentId);
    }

    @Override
    public int describeContents() {
        // Returning 0 marks the parcel as holding no file descriptors or other special objects.
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling; newArray only allocates
     * the array, and createFromParcel fills each element.
     */
    public static final Parcelable.Creator<Results> CREATOR = new Creator<Results>() {
        @Override
        public Results createFromParcel(Parcel in) {
            return new Results(in);
        }

        @Override
        public Results[] newArray(int size) {
            return new Results[size];
        }
    };

}
