package app.main

import achievement.AchievementRatePageFragment
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.calrolin.gacha.GachaPack
import app.sticker.gachadetail.GachaPackDetailFragment

class MainPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * After changing packs, call notifyDataSetChanged, or the pager count goes stale.
     */
    val packs: ArrayList<GachaPack> = ArrayList()

    override fun getCount(): Int {
        return packs.size
    }

    override fun getItem(position: Int): Fragment {
        // The pack with id "header" shows the stickers got so far (the achievements page). Others
        // get a detail fragment with pack and position.
        if (packs[position].packId == "header") {
            return AchievementRatePageFragment()
        }
        val pack = packs[position]
        val fragment: Fragment = GachaPackDetailFragment()
        val bundle = Bundle()
        bundle.putParcelable("pack", pack)
        bundle.putInt("position", position)
        fragment.arguments = bundle
        return fragment
    }
}
