package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvomex.lorlalia.databinding.AdaptCarItemBinding
import com.calvomex.lorlalia.model.BRCar

/**
 * The rows of the car list (car list screen and the car select dialog): name, fuel type and a tag
 * on the selected car. A tap calls onItemClick with the row's car; a long press or the edit
 * image calls onItemLongClick.
 */
class CarListAdapter(val list: ArrayList<BRCar>) : RecyclerView.Adapter<CarListAdapter.Holder>() {

    var onItemClick: ((BRCar) -> Any?)? = null
    var onItemLongClick: ((BRCar) -> Any?)? = null

    /** Whether the edit image shows on each row. */
    var showEdit = true

    class Holder(val binding: AdaptCarItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(AdaptCarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)!!)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val car = list[position]
        val binding = holder.binding
        binding.carName.text = car.CAR_NAME ?: ""
        binding.carPP.text = when (car.getFuelType()) {
            com.calvomex.lorlalia.model.BRCarFuelType.FUEL -> "燃油车"
            com.calvomex.lorlalia.model.BRCarFuelType.ELECTRIC -> "纯电动车"
            else -> "插电混合动力车/增程式车"
        }
        binding.selectTagImg.visibility = if (car.CAR_SELECTED == 1) View.VISIBLE else View.INVISIBLE
        binding.editImg.visibility = if (showEdit) View.VISIBLE else View.GONE
        binding.root.setOnClickListener { list.getOrNull(holder.bindingAdapterPosition)?.let { onItemClick?.invoke(it) } }
        binding.editImg.setOnClickListener { list.getOrNull(holder.bindingAdapterPosition)?.let { onItemLongClick?.invoke(it) } }
        binding.root.setOnLongClickListener {
            list.getOrNull(holder.bindingAdapterPosition)?.let { onItemLongClick?.invoke(it) }
            onItemLongClick != null
        }
    }
}
