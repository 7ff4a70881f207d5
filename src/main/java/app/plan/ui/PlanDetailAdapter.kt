/*
 * Shows a list of IntStringModel entries as image rows in a RecyclerView. onCreateViewHolder
 * inflates a data-binding row and wraps it in a holder, and onBindViewHolder hands the entry and
 * its position to that holder, which sets the entry on the binding and loads the entry's code as
 * the row image.
 */
package app.plan.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemImageBinding
import app.model.IntStringModel
import com.brameto.partner.R

class PlanDetailAdapter(private val activity: Activity, val planDetailList: ArrayList<IntStringModel>) :
    RecyclerView.Adapter<PlanDetailAdapter.PlanDetailViewHolder>() {
    /**
     * Reassigned on every onCreateViewHolder call, so it refers only to the most recently inflated
     * row and not to any particular bound row.
     */
    lateinit var binding: ItemImageBinding
    private var inflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


    override fun onBindViewHolder(holder: PlanDetailViewHolder, position: Int) {
        holder.bind(planDetailList[position],position)
    }

    override fun getItemCount(): Int {
        return planDetailList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanDetailAdapter.PlanDetailViewHolder {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_item_tab_details_view, parent, false)
        return PlanDetailViewHolder(binding)
    }

    inner class PlanDetailViewHolder(private val viewDataBinding: ItemImageBinding) :RecyclerView.ViewHolder(viewDataBinding.root){
        fun bind(obj: IntStringModel, position: Int) {
            viewDataBinding.setItem(obj)
            // Reads the same list entry that was passed as obj, so its code must be a drawable
            // resource id for setImageResource to load.
            viewDataBinding.imgItem.setImageResource(planDetailList[position].code)
        }
    }
}
