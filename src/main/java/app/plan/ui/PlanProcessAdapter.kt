/*
 * Lists PlanItem steps in a RecyclerView as data-binding rows. onCreateViewHolder inflates each
 * row, and the holder's bind puts both the item and its adapter position into the binding, so the
 * layout can show which step, or round, each row is.
 */
package app.plan.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRoundBinding
import app.model.PlanItem
import com.brameto.partner.R

class PlanProcessAdapter(private val activity: Activity, private val planDetailList: ArrayList<PlanItem>) :
    RecyclerView.Adapter<PlanProcessAdapter.PlanProcessViewHolder>() {
    lateinit var binding: ItemRoundBinding
    private var inflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


    override fun onBindViewHolder(holder: PlanProcessViewHolder, position: Int) {
        holder.bind(planDetailList[position],position)
    }

    override fun getItemCount(): Int {
        return planDetailList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanProcessAdapter.PlanProcessViewHolder {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_item_plan_process_view, parent, false)
        return PlanProcessViewHolder(binding)
    }

    inner class PlanProcessViewHolder(private val viewDataBinding: ItemRoundBinding) :RecyclerView.ViewHolder(viewDataBinding.root){
        fun bind(obj: PlanItem, position: Int) {
            viewDataBinding.setItem(obj)
            // The position is zero-based, so the first step gets round 0 and the third gets 2. Any
            // numbering starting at 1 has to happen in the layout.
            viewDataBinding.setRound(position)
        }
    }
}
