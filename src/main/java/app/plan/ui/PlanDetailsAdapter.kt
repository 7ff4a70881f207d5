/*
 * Shows ClientProfile plans as selectable cards in a RecyclerView, with one highlighted position
 * held in selectedPosition. Each bind attaches a click handler and paints its card as selected or
 * unselected. A click stores the new position, rebinds every row so only that card shows the
 * highlight and tick, and then reports the chosen profile and position to the listener given
 * through setListener.
 */
package app.plan.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlanItemBinding
import app.model.ClientProfile
import com.brameto.partner.R

class PlanDetailsAdapter(val activity: Activity, private val planList: ArrayList<ClientProfile>) :
    RecyclerView.Adapter<PlanDetailsAdapter.PlanDetailsViewHolder>() {
    lateinit var binding: PlanItemBinding
    private var inflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Starts at 0, so the first card is drawn as selected before any click, provided the list is
     * not empty.
     */
    var selectedPosition:Int = 0
    private var listener: OnPlanSelectedListener? = null

    /**
     * The listener must be registered through setListener before any card is clicked, because the
     * !! throws NullPointerException while it is still null.
     */
    fun notifyPlanSelected(position: Int) {
        listener!!.onPlanSelected(planList[position],position)
    }

    override fun onBindViewHolder(holder: PlanDetailsViewHolder, position: Int) {
        holder.bind(planList[position],position)
    }

    fun setListener(listener: OnPlanSelectedListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return planList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanDetailsAdapter.PlanDetailsViewHolder {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_item_plan_details, parent, false)
        return PlanDetailsViewHolder(binding)
    }

    inner class PlanDetailsViewHolder(private val viewDataBinding: PlanItemBinding) :RecyclerView.ViewHolder(viewDataBinding.root){
        public fun bind(obj: ClientProfile, position: Int) {
            viewDataBinding.setPlan(obj)
            // The position is captured when the row is bound, and the handler is replaced on each
            // rebind, so a recycled holder reports the row it currently shows.
            viewDataBinding.cardPlan.setOnClickListener(View.OnClickListener {
                selectedPosition = position
                // Rebinding every row is what clears the highlight from the card that was selected
                // before, because only a bind repaints a card.
                notifyDataSetChanged()
                notifyPlanSelected(position)
            })

            // Both branches set the background and the tick, so a recycled holder never keeps the
            // highlight of the row it showed before. For example, after a click on position 2,
            // only the row bound at position 2 takes the selected drawable.
            when(selectedPosition == position){
                true->{
                    viewDataBinding.cardPlan.background =activity.resources.getDrawable(R.drawable.plan_selected)
                    viewDataBinding.imgTick.visibility= View.VISIBLE
                }
                else->{
                    viewDataBinding.cardPlan.background =activity.resources.getDrawable(R.drawable.plan_unselected)
                    viewDataBinding.imgTick.visibility= View.INVISIBLE
                }
            }


        }
    }
    interface OnPlanSelectedListener {
        fun onPlanSelected(obj: ClientProfile, position: Int)
    }
}
