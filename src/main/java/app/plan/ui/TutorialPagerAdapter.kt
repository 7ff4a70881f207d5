/*
 * Builds the pages of a tutorial ViewPager from IndexedItem entries. The pager asks for the page
 * count, then calls instantiateItem, which inflates a page, sets its image from index and its
 * footer from first and second, adds it to the container and returns the view as the page key.
 * destroyItem removes that same view, and isViewFromObject matches pages by identity. When the
 * footer title equals one of four onboarding strings, the title is bolded from a fixed character
 * offset to its end.
 */
package app.plan.ui

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.model.IndexedItem
import com.brameto.partner.R

class TutorialPagerAdapter(private val activity: Activity, private val turorialList: ArrayList<IndexedItem>) :
    PagerAdapter() {
    private var inflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * The key object is the page view that instantiateItem returned, so it can be cast and removed
     * directly.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return turorialList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.layout_item_tutorial, container, false)
        val imgTutorial = view.findViewById<ImageView>(R.id.imgTutorial)
        val lblTutorialFooter = view.findViewById<TextView>(R.id.lblTutorialFooter)
        val lblTutorialFooterDescription = view.findViewById<TextView>(R.id.lblTutorialFooterDescription)
        // index is passed to setImageResource, so it must be a drawable resource id.
        imgTutorial.setImageResource(turorialList[position].index)
        val builder = SpannableStringBuilder()
        val tutorialTitle=turorialList[position].first
        val tutorialTitleBoldStart:Int
        val spannableString1 = SpannableString(tutorialTitle)
        // Bold the tail of each known onboarding title, starting at a fixed offset per title
        if (turorialList[position].first==activity.getString(R.string.onboarding_title_1)){
            // setSpan requires the start offset to be no greater than the title length. For
            // example, a 30-character title with offset 18 makes characters 18 through 29 bold. A
            // title matching none of the four strings gets no span and is shown plain.
            tutorialTitleBoldStart=18
            val italicSpan1 = StyleSpan(Typeface.BOLD)
            spannableString1.setSpan(italicSpan1,tutorialTitleBoldStart,tutorialTitle.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        }else if (turorialList[position].first==activity.getString(R.string.onboarding_title_2)){
            tutorialTitleBoldStart=25
            val italicSpan1 = StyleSpan(Typeface.BOLD)
            spannableString1.setSpan(italicSpan1,tutorialTitleBoldStart,tutorialTitle.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        }else if (turorialList[position].first==activity.getString(R.string.onboarding_title_3)){
            tutorialTitleBoldStart=18
            val italicSpan1 = StyleSpan(Typeface.BOLD)
            spannableString1.setSpan(italicSpan1,tutorialTitleBoldStart,tutorialTitle.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        }else if (turorialList[position].first==activity.getString(R.string.onboarding_title_4)){
            tutorialTitleBoldStart=27
            val italicSpan1 = StyleSpan(Typeface.BOLD)
            spannableString1.setSpan(italicSpan1,tutorialTitleBoldStart,tutorialTitle.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        }

        builder.append(spannableString1)

        // SPANNABLE keeps the bold span set above when the text is stored.
        lblTutorialFooter.setText(spannableString1, TextView.BufferType.SPANNABLE)
        lblTutorialFooterDescription.setText(turorialList[position].second)

        // The pager shows only views added to the container, and the returned view becomes the key
        // used by isViewFromObject and destroyItem.
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The check is by reference rather than equality, because the key is the page view itself.
        return view === `object`
    }
}
