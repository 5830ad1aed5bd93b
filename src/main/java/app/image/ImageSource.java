package app.image;

/** Where ImageReader queries thumbnails (Glide's own type for this, ThumbnailQuery, is package-private). */
public interface ImageSource {
}
