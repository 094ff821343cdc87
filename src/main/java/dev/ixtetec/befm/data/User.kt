/*
 * Firestore user record whose nickname defaults to the stored local preference.
 */
package dev.ixtetec.befm.data

import dev.ixtetec.unlib.gPreferencesTool

data class User(
    val mId: String = "null",
    var mNickname: String = gPreferencesTool.getString("userNickname", "User")
)
