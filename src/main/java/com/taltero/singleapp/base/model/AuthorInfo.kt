/*
 * Holds an author's avatar, id and name. Objects can travel through a Parcel or through kotlinx
 * serialization. Equality and hashing cover all three fields, and a null avatar is allowed.
 */
package com.taltero.singleapp.base.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AuthorInfo(
    val avartar: String?,
    val id: String,
    val name: String,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel, which reads back strictly by
     * position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(avartar)
        out.writeString(id)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthorInfo> {
            // The first string read may be null, but the second and third are forced with !!. A
            // parcel that carries a null id or name throws here.
            override fun createFromParcel(parcel: Parcel) =
                AuthorInfo(parcel.readString(), parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<AuthorInfo>(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is AuthorInfo) return false

        if (avartar != other.avartar) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (name != other.name) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null avatar adds 0. Each later field is folded in as 31 times the running result plus
        // that field's hash.
        var result = avartar?.hashCode() ?: 0
        result = 31 * result + id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
}
