/*
 * Wraps Firebase Auth and Firestore for banner storage. Per-user banners live under
 * users/<uid>/user_banners, and published ones live in the shared_banners collection, keyed by
 * banner id. The signed-in uid is read from FirebaseAuth on each call, and most per-user methods
 * return silently when nobody is signed in. Writes are fire-and-forget except setGlobalBanner and
 * updateGlobalBanner, which return the Task. The nickname is mirrored between the users document
 * and the "userNickname" preference, which User also reads as its default.
 */
package dev.ixtetec.befm.data

import android.content.Context

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot

import dev.ixtetec.befm.utils.setUnpublishedLocalBanner
import dev.ixtetec.unlib.gPreferencesTool
import dev.ixtetec.unlib.mJson
import dev.ixtetec.unlib.utils.infoLog
import dev.ixtetec.unlib.utils.readFileFromFiles
import dev.ixtetec.unlib.utils.simpleTry

import java.io.File
import java.util.GregorianCalendar

import kotlin.random.Random

class FirebaseRepository {
    private val mAuth: FirebaseAuth = FirebaseAuth.getInstance()
    val mFirestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * Empty when signed out; slashes are stripped so the id stays a single Firestore path segment.
     */
    val userId: String
        get() = (mAuth.currentUser?.uid ?: "").replace("/", "")

    /**
     * Uploads each parseable file in filesDir/banners to user_banners as one document per banner
     * id, which restoreBanners can later read back. The writes are not awaited, so the final log
     * runs before they finish.
     */
    fun backupUserBanners(pContext: Context) {
        val tUser = mAuth.currentUser ?: return

        val tLocalBanners = mutableListOf<BannerItem>()
        val tLocalPath = pContext.filesDir.absolutePath + "/banners/"
        val tFolder = File(tLocalPath)

        // Creates the folder on first run so listFiles has a directory to read; listFiles may
        // still return null, hence the safe call below.
        if (!tFolder.exists())
            tFolder.mkdir()

        val tFiles = tFolder.listFiles()

        tFiles?.forEach {
            val tFileContent = readFileFromFiles(pContext, "/banners/${it.name}")
            // A file that is not valid BannerItem JSON is logged and skipped; the rest still go up.
            simpleTry {
                val tBanner = mJson.decodeFromString(BannerItem.serializer(), tFileContent)
                tLocalBanners.add(tBanner)
            }
        }

        // Banners sharing an mId write to the same document, so the last one read wins.
        tLocalBanners.forEach {
            mFirestore.collection("users").document(tUser.uid)
                .collection("user_banners").document(it.mId).set(it)
        }

        infoLog("done?")
    }

    /**
     * Signed out, the callback gets the stored preference (default "User") at once. Signed in, it
     * runs only after the document read succeeds, and never if the read fails. Either way it
     * reports the preference, which the branches below update first.
     */
    fun getUserNickname(onTaskCompleted: (String) -> Unit) {
        val tFirebaseUser = getUser()
        val tUser = tFirebaseUser?.uid ?: run {
            onTaskCompleted(gPreferencesTool.getString("userNickname", "User"))
            return
        }

        mFirestore.collection("users")
            .document(tUser)
            .get().addOnSuccessListener { result ->
                infoLog("data = ${result.data}")

                // A missing document becomes a User whose nickname defaults to the stored
                // preference.
                val item = result.toObject(User::class.java) ?: User()

                infoLog("doc nick = ${item.mNickname}")

                // The placeholder "User", the literal text "null" and an empty string all count as
                // no nickname yet.
                if (item.mNickname == "User" || item.mNickname == "null" || item.mNickname.isEmpty()) {
                    // The template turns a null displayName into the text "null", which the next
                    // check catches.
                    val nDisplayName = "${tFirebaseUser?.displayName}"
                    infoLog("doc nick 2 = ${item.mNickname}")

                    infoLog("nDisplayName $nDisplayName")
                    if (nDisplayName == "null" || nDisplayName.isEmpty()) {
                        // The suffix ranges from 0 to 909089, e.g. "User 4521". set() replaces the
                        // whole users document with this single field.
                        val tNickname = "User ${Random.nextInt(909090)}"
                        gPreferencesTool.edit("userNickname", tNickname)
                        infoLog("new name $tNickname")

                        mFirestore.collection("users").document(tUser)
                            .set(mapOf("mNickname" to tNickname))
                    } else {
                        gPreferencesTool.edit("userNickname", nDisplayName)
                        item.mNickname = "${tFirebaseUser?.displayName}"

                        mFirestore.collection("users").document(tUser)
                            .set(
                                mapOf(
                                    "mNickname" to item.mNickname
                                )
                            )
                    }
                } else {

                    gPreferencesTool.edit("userNickname", item.mNickname)
                }

                onTaskCompleted(gPreferencesTool.getString("userNickname", "User"))
            }
    }

    /**
     * Overwrites the users document with only the new nickname and leaves the local preference
     * untouched.
     */
    fun changeUserName(pNewName: String) {
        val tUser = getUser()?.uid ?: return

        mFirestore.collection("users").document(tUser).set(
            mapOf("mNickname" to pNewName)
        )
    }

    /**
     * With no signed-in user, neither callback runs.
     */
    fun restoreBanners(pOnPositive: (QuerySnapshot) -> Unit, pOnNegative: () -> Unit) {
        val tUser = getUser()?.uid ?: return

        mFirestore.collection("users")
            .document(tUser)
            .collection("user_banners")
            .get()
            .addOnSuccessListener {
                pOnPositive(it)
            }
            .addOnFailureListener { pOnNegative() }
    }

    /**
     * Stores the liker list together with its size, so three ids give mtotalLikes 3. update()
     * fails if the shared document does not exist.
     */
    fun updateLikesData(pId: String, pLikesArray: ArrayList<String>) {
        mFirestore.collection("shared_banners").document(pId).update(
            hashMapOf(
                "mlikesArray" to pLikesArray,
                "mtotalLikes" to pLikesArray.size
            ) as Map<String, Any>
        )
    }

    fun updateGlobalTags(pBanner: BannerItem) {
        mFirestore.collection("shared_banners").document(pBanner.mId).update(
            hashMapOf(
                "mtags" to pBanner.mTags
            ) as Map<String, Any>
        )
    }

    /**
     * simpleTry only covers building the request; the asynchronous delete result is not observed.
     */
    fun safeDeleteBannerFromUserCloud(pBannerId: String) {
        val tUser = getUser()?.uid ?: return

        simpleTry {
            mFirestore.collection("users").document(tUser)
                .collection("user_banners").document(pBannerId)
                .delete()
        }
    }

    fun safeAddBannerToUserCloud(pBanner: BannerItem) {
        val tUser = getUser()?.uid ?: return

        simpleTry {
            mFirestore.collection("users").document(tUser)
                .collection("user_banners").document(pBanner.mId)
                .set(pBanner)
        }
    }

    fun deleteGlobalBanner(pBannerId: String) {
        simpleTry {
            mFirestore.collection("shared_banners").document(pBannerId).delete()
        }
    }

    fun setGlobalBanner(pBanner: BannerItem): Task<Void> {
        return mFirestore.collection("shared_banners").document(pBanner.mId).set(pBanner)
    }

    /**
     * Changes only the listed fields and stamps mdate with the current time in milliseconds.
     */
    fun updateGlobalBanner(
        pBanner: BannerItem,
        pAuthorName: String,
        pBannersList: List<BannerLayerItem>
    ): Task<Void> {
        return mFirestore.collection("shared_banners").document(pBanner.mId).update(
            mapOf(
                "mbannerName" to pBanner.mBannerName,
                "mauthor" to pAuthorName,
                "mdate" to GregorianCalendar().timeInMillis,
                "mlayers" to pBanner.setLayers(pBannersList),
                "mbannerTags" to pBanner.mBannerTags,
                "moriginalLayersCode" to pBanner.mOriginalLayersCode
            )
        )
    }

    fun getCommonBannersCollection() = mFirestore.collection("shared_banners")

    fun getUser() = mAuth.currentUser

    /**
     * Finds published banners with the same original layers code; the caller runs the query.
     */
    fun getBannersWithBannerCode(pCode: String) =
        mFirestore.collection("shared_banners").whereEqualTo("moriginalLayersCode", pCode)

    fun updateBannerName(pBanner: BannerItem, pNewName: String) {
        mFirestore.collection("shared_banners").document(pBanner.mId)
            .update(
                hashMapOf(
                    "mbannerName" to pNewName,
                    "mdate" to GregorianCalendar().timeInMillis
                ) as Map<String, Any>
            )
    }

    /**
     * Only a successful read of a missing document clears the local published flag; read failures
     * leave local state alone.
     */
    fun checkSharedBannerStatus(pContext: Context, pId: String) {
        mFirestore.collection("shared_banners")
            .document(pId)
            .get()
            .addOnSuccessListener {
                val tBanner = it.toObject(BannerItem::class.java)

                // A missing shared document means the local banner is no longer published
                if (tBanner == null)
                    pContext.setUnpublishedLocalBanner(pId)
            }
    }
}
