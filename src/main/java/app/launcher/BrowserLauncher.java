/*
 * Starts an intent in a browser and builds store links. openBrowser checks whether the system's
 * resolved handler is among the matching activities; if not, it sorts the matches with
 * BrowserComparator against a preferred-package list and pins the intent to the first one before
 * starting it. browserPackages is a static preferred list filled once at class load.
 * StoreUrlBuilder caches the app version name in a static field and fills a store URL template,
 * using defaults for any empty field.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.taltero.singleapp.samoyed.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import logging.Logger;
import app.AppContext;

public final class BrowserLauncher
{
	/**
	 * Priority order: earlier entries sort first when this is passed as the preferred list.
	 */
	public static final ArrayList browserPackages = new ArrayList();
	
	static
	{
		Collections.addAll(browserPackages, "com.android.chrome", "com.opera.browser", "com.opera.mini.android", "com.opera.mini.native");
		Collections.addAll(browserPackages, "com.UCMobile", "com.UCMobile.intl", "com.uc.browser.en", "com.UCMobile.internet.org");
		Collections.addAll(browserPackages, "com.uc.browser.hd", "org.mozilla.firefox", "com.tencent.mtt", "com.qihoo.browser");
		Collections.addAll(browserPackages, "com.baidu.browser.apps", "sogou.mobile.explorer", "com.zui.browser", "com.oupeng.browser");
		browserPackages.add("com.oupeng.mini.android");
	}
	
	// Orders activities by the position of their package in the preferred list; unlisted packages go last.
	public static final class BrowserComparator implements Comparator
	{
		public final List<String> preferredPackages;
	
		public BrowserComparator(ArrayList preferredPackages)
		{
			this.preferredPackages = preferredPackages;
		}
	
		@Override
		public final int compare(Object first, Object second)
		{
			ResolveInfo a = (ResolveInfo) first;
			ResolveInfo b = (ResolveInfo) second;
			
			String aPkg = a.activityInfo.packageName;
			List<String> preferred = this.preferredPackages;
			// An unlisted package scores the list size; with the 17 entries of browserPackages it
			// scores 17, after every listed index 0 to 16.
			int aIndex = preferred.contains(aPkg) ? preferred.indexOf(a.activityInfo.packageName): preferred.size();
			
			String bPkg = b.activityInfo.packageName;
			int bIndex = preferred.contains(bPkg) ? preferred.indexOf(b.activityInfo.packageName): preferred.size(); 
			
			// Subtraction cannot overflow, since both values lie between 0 and the list size.
			return aIndex - bIndex;
		}
	}
	
	// Starts the intent; when no default handler is set, the most preferred matching package is chosen.
	public static boolean openBrowser(Context context, Intent intent, ArrayList preferredPackages)
	{
		boolean started = false;
		try
		{
			PackageManager pm = context.getPackageManager();
			ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
			List allActivities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			boolean hasDefault = false;
			
			// A default counts only if the resolved activity's class and package both equal one of
			// the queried activities.
			if (resolveInfo != null && allActivities != null && allActivities.size() >= 1)
			{
				for (int i = 0; i < allActivities.size(); ++i)
				{
					ResolveInfo candidate = (ResolveInfo) allActivities.get(i);
					if (candidate.activityInfo.name.equals(resolveInfo.activityInfo.name) && candidate.activityInfo.packageName.equals(resolveInfo.activityInfo.packageName))
					{
						hasDefault = true;
						break;
					}
				}
			}
			
			ResolveInfo pickInfo = null;
			if (hasDefault == false && allActivities != null && allActivities.size() > 0)
			{
				// With a single match, sorting is skipped; with a null preferred list, the query
				// order is kept.
				if (preferredPackages != null && allActivities.size() > 1)
				{
					Collections.sort(allActivities, new BrowserComparator(preferredPackages));
				}
				pickInfo = (ResolveInfo) allActivities.get(0);
			}
			// When a default handler was found, the intent is left unpinned.
			if (pickInfo != null)
			{
				intent.setPackage(pickInfo.activityInfo.packageName);
			}
			
		}
		catch (Exception e)
		{
			// Any failure while resolving returns false without trying to start the intent.
			Logger.log("GPUrlHelper", e.toString());
			return started;
		}
		
		try
		{
			// A failure to start is swallowed and shows only as a false return.
			context.startActivity(intent);
			started = true;
		}
		catch (Exception e){ }
		
		return started;
	}
	
	public static final class StoreUrlBuilder
	{
		public static String cachedVersion = "";
		public String packageName;
		/**
		 * Read from app resources at construction, so AppContext.appContext must be set before a
		 * builder is made.
		 */
		public String utmSource = AppContext.appContext.getResources().getString(R.string.gp_referrer_utm_source);
		public String utmMedium;
		public String utmTerm;
		public String utmContent;
		public String utmCampaign;
	
		public StoreUrlBuilder()
		{
			StringBuilder builder = new StringBuilder();
			String version;
			// The package lookup runs only while the cache is empty, so a failed lookup is retried
			// on the next construction.
			if (!TextUtils.isEmpty(cachedVersion))
			{
				version = cachedVersion;
			}
			else
			{
				try
				{
					PackageInfo info = AppContext.appContext.getPackageManager().getPackageInfo(AppContext.appContext.getPackageName(), 0);
					cachedVersion = info.versionName;
				}
				catch (PackageManager.NameNotFoundException e)
				{
					e.printStackTrace();
					cachedVersion = "";
				}
				version = cachedVersion;
			}
			// For version 2.1 this gives "2.1_V6"; a failed lookup gives just "_V6".
			this.utmContent = builder.append(version).append("_V6").toString();
		}
	
		/**
		 * Empty fields are overwritten in place, so the defaults stay on the builder after the
		 * first call.
		 */
		public final String buildUrl()
		{
			if (TextUtils.isEmpty(this.packageName))
			{
				this.packageName = AppContext.appContext.getPackageName();
			}
			if (TextUtils.isEmpty(this.utmSource))
			{
				this.utmSource = "default_s";
			}
			if (TextUtils.isEmpty(this.utmMedium))
			{
				this.utmMedium = "default_m";
			}
			if (TextUtils.isEmpty(this.utmTerm))
			{
				this.utmTerm = "default_t";
			}
			if (TextUtils.isEmpty(this.utmContent))
			{
				this.utmContent = "default_ct";
			}
			if (TextUtils.isEmpty(this.utmCampaign))
			{
				this.utmCampaign = "default_cp";
			}
			
			// Values go in unencoded after the percent-encoded separators; for example, source x
			// gives "referrer=utm_source%3Dx%26utm_medium%3D...".
			return "https://play.google.com/store/apps/details?id={package_name}&referrer=utm_source%3D{utm_source}%26utm_medium%3D{utm_medium}%26utm_term%3D{utm_term}%26utm_content%3D{utm_content}%26utm_campaign%3D{utm_campaign}".replace("{package_name}", this.packageName).replace("{utm_source}", this.utmSource).replace("{utm_medium}", this.utmMedium).replace("{utm_term}", this.utmTerm).replace("{utm_content}", this.utmContent).replace("{utm_campaign}", this.utmCampaign);
		}
	}
}
