/*
 * Pairs a local Uri with a remote URL string for one image and is Parcelable, so both can travel
 * between components. The Parcel constructor reads them in the order writeToParcel writes them.
 * The file name is derived from imageUrl only, through DorlaLioUtils.
 */
package com.dorlalio.takeaways.bean.common

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaways.utils.DorlaLioUtils

class ImageBean() : Parcelable {
    var imageUri: Uri? = null
    var imageUrl: String? = null

    constructor(parcel: Parcel) : this() {
        imageUri = parcel.readParcelable(Uri::class.java.classLoader)
        imageUrl = parcel.readString()
    }

    val fileName: String?
        @JvmName("fileNameValue") get() = getFileName()

    fun getFileName(): String? {
        return DorlaLioUtils.getFileName(imageUrl)
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(imageUri, flags)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageBean> {
        override fun createFromParcel(parcel: Parcel): ImageBean {
            return ImageBean(parcel)
        }

        override fun newArray(size: Int): Array<ImageBean?> {
            return arrayOfNulls(size)
        }
    }

}
