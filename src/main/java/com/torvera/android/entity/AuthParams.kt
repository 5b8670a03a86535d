/*
 * Carries every optional sign-in input as one Parcelable value so it can be passed between Android
 * components. Writing and reading must mirror each other field by field. writeToParcel emits the
 * strings in declaration order. For the two non-string fields it first writes a 0 or 1 presence
 * flag, which createFromParcel reads before deciding whether to read the value. The nested
 * AuthUser follows the same fixed-order scheme and is written inline inside the parent's parcel.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable

data class AuthParams(
    val identity: String? = null,
    val email: String? = null,
    val password: String? = null,
    val token: String? = null,
    val identityProvider: IdentityProvider? = null,
    val identityProviderToken: String? = null,
    val user: AuthUser? = null,
    val imageUrl: String? = null,
    val authorizationCode: String? = null,
    val redirectUri: String? = null,
    val codeVerifier: String? = null
) : Parcelable {

    /** A session's token came with the params. */
    fun isAuthenticated(): Boolean = token != null

    /**
     * Unlike the outer params, all three fields here are required, and the boolean is stored in
     * the parcel as an int.
     */
    data class AuthUser(
        val email: String,
        val name: String,
        val acceptsAllMarketingNotifications: Boolean
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<AuthUser> {

            /**
             * Reads in the order writeToParcel wrote: email, name, flag. The !! throws if a null
             * string comes back, and any nonzero int reads as true.
             */
            override fun createFromParcel(parcel: Parcel): AuthUser = with(parcel) {
                AuthUser(
                    email = readString()!!,
                    name = readString()!!,
                    acceptsAllMarketingNotifications = readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<out AuthUser?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(email)
            writeString(name)
            writeInt(if (acceptsAllMarketingNotifications) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<AuthParams> {

        /**
         * Each read must match the write order in writeToParcel. Swapping two string fields on one
         * side mixes up their values without failing.
         */
        override fun createFromParcel(parcel: Parcel): AuthParams = with(parcel) {
            AuthParams(
                identity = readString(),
                email = readString(),
                password = readString(),
                token = readString(),
                identityProvider = if (readInt() == 0) null else IdentityProvider.valueOf(readString()!!),
                identityProviderToken = readString(),
                user = if (readInt() == 0) null else AuthUser.createFromParcel(parcel),
                imageUrl = readString(),
                authorizationCode = readString(),
                redirectUri = readString(),
                codeVerifier = readString()
            )
        }

        override fun newArray(size: Int): Array<out AuthParams?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(identity)
        writeString(email)
        writeString(password)
        writeString(token)
        // A presence flag comes first, then the enum name. The reader rebuilds the value with
        // valueOf, which throws on a name that is not a constant.
        writeIdentityProvider(identityProvider)
        writeString(identityProviderToken)
        // The user is written inline rather than through writeParcelable, so the reader calls
        // AuthUser.createFromParcel directly on the same parcel.
        writeUser(user, flags)
        writeString(imageUrl)
        writeString(authorizationCode)
        writeString(redirectUri)
        writeString(codeVerifier)
    }

    /**
     * A null provider becomes a single 0; otherwise the parcel gets 1 followed by the constant's
     * name.
     */
    private fun Parcel.writeIdentityProvider(identityProvider: IdentityProvider?) {
        if (identityProvider == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(identityProvider.name)
        }
    }

    /**
     * Uses the same 0/1 flag scheme as writeIdentityProvider, and flags is passed unchanged to the
     * nested write.
     */
    private fun Parcel.writeUser(user: AuthUser?, flags: Int) {
        if (user == null) {
            writeInt(0)
        } else {
            writeInt(1)
            user.writeToParcel(this, flags)
        }
    }
}
