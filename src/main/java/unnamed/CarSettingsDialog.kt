package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvomex.lorlalia.app.car.car_list.CarListActivity
import com.calvomex.lorlalia.app.home.MainActivity
import com.calvomex.lorlalia.databinding.DialogCarSelectBinding
import com.calvomex.lorlalia.model.BRCar
import com.mx.peldetra.base.MXBaseDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Picks the current car from the stored cars (the car name on the fuel and cost tabs, the fuel
 * list, the maintenance list). A tap on a car that is not selected selects it and then calls
 * onChanged(true); "车辆管理" opens the car list screen.
 */
class CarSettingsDialog(
    val activity: BaseActivity,
    private val onChanged: ((Boolean) -> Any?)?,
) : MXBaseDialog(activity) {

    private val binding by lazy { DialogCarSelectBinding.inflate(layoutInflater)!! }
    private val cars = ArrayList<BRCar>()
    private val adapter = CarListAdapter(cars)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.showEdit = false
        recyclerView.adapter = adapter
        binding.ratioLayout.addView(
            recyclerView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        adapter.onItemClick = { car -> select(car) }
        binding.cancelBtn.setOnClickListener { dismiss() }
        binding.carManagerBtn.setOnClickListener {
            dismiss()
            activity.startActivity(Intent(activity, CarListActivity::class.java))
        }
        cars.clear()
        cars.addAll(CurrentCarRepository.instance.loadAllCars())
        adapter.notifyDataSetChanged()
    }

    private fun select(car: BRCar) {
        dismiss()
        // Choosing the car that is already selected changes nothing.
        if (car.CAR_SELECTED == 1) {
            onChanged?.invoke(false)
            return
        }
        activity.scope.launch {
            activity.showProgress("正在切换车辆...")
            withContext(Dispatchers.IO) {
                CurrentCarRepository.instance.selectCar(car)
            }
            activity.dismissProgress()
            (activity as? MainActivity)?.viewModel?.reloadCar()
            onChanged?.invoke(true)
        }
    }
}
