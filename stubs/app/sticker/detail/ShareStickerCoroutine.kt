// Stand-in until issue 9 brings src/main/java/app/sticker/detail into the build: delete it then.
package app.sticker.detail

class ShareStickerCoroutine(val fragment: StickerDetailFragment) {
    suspend fun share() {}
}
