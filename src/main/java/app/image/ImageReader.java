/*
 * Holds what image header reading needs: the header parsers, the image source, a Glide array pool
 * and a content resolver. All are fixed at construction, and the class has no behaviour of its
 * own.
 */
package app.image;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.ArrayList;
import java.util.List;

public final class ImageReader
{
	public final ContentResolver contentResolver;
	public final ImageSource source;
	public final List<ImageHeaderParser> parsers;
	public final ArrayPool arrayPool;
	
	public ImageReader(ArrayList parsers, ImageSource source, ArrayPool arrayPool, ContentResolver contentResolver)
	{
		this.source = source;
		this.arrayPool = arrayPool;
		this.contentResolver = contentResolver;
		// The parser list is kept by reference, so later changes the caller makes to it show here.
		this.parsers = parsers;
	}
}
