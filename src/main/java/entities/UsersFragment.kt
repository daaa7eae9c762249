package entities

import adapter.AdapterItem
import adapters.FilterAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentUsersBinding
import app.ui.items.EmptyStateItem
import app.ui.items.ErrorItem
import app.ui.items.SearchResultItem
import com.cyvavan.app.App
import com.cyvavan.app.R
import com.cyvavan.app.api.BusinessService
import com.cyvavan.app.core.networking.getFailure
import com.cyvavan.app.features.dashboard.real.driver.DriverActivity
import com.cyvavan.app.models.dashboard.business.GenericBusinessMenuResponse
import com.cyvavan.app.ui.download.CardAttachActivity
import com.cyvavan.app.ui.search.SearchActivity
import com.cyvavan.app.ui.vehicles.VehicleProfileActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The company's drivers or vehicles ("entity_type_key"). A row opens the driver's screens or the
 * vehicle profile; the search button searches the loaded list; the toolbar's add action opens the
 * card download, which brings new drivers and vehicles in.
 */
class UsersFragment : Fragment() {

    private var binding: FragmentUsersBinding? = null
    private val adapter = FilterAdapter<AdapterItem>()
    private val disposables = CompositeDisposable()
    private val type by lazy { requireArguments().getString("entity_type_key")!! }
    private val service by lazy {
        App.instance.networkComponent.provideCoroutineRetrofit().create(BusinessService::class.java)
    }
    private var list: GenericBusinessMenuResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentUsersBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = binding!!
        ui.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        ui.recyclerView.adapter = adapter
        ui.searchButton.setOnClickListener { list?.let(::openSearch) }
        load()
    }

    private fun load() {
        val apiKey = App.instance.userPreferencesComponent.userPreferences().getApiKey()
        binding?.progressBar?.visibility = View.VISIBLE
        service.menuItem(type, apiKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { showItems(listOf(ErrorItem(it.getFailure()))) })
            .let { disposables.add(it) }
    }

    private fun show(response: GenericBusinessMenuResponse) {
        list = response
        binding?.searchButton?.visibility = if (response.data.isEmpty()) View.GONE else View.VISIBLE
        showItems(if (response.data.isEmpty()) listOf(EmptyStateItem(type)) else response.data.map { SearchResultItem(it, ::open) })
    }

    private fun showItems(items: List<AdapterItem>) {
        binding?.progressBar?.visibility = View.GONE
        adapter.setItems(items)
    }

    private fun open(item: SearchResultItem) {
        val intent = if (type == "vehicles") {
            Intent(context, VehicleProfileActivity::class.java)
                .putExtra("vehicle_title", item.model.title)
                .putExtra("driver_id", item.model.id)
        } else {
            Intent(context, DriverActivity::class.java)
                .putExtra("driver_id", item.model.id)
                .putExtra("is_company", true)
                .putExtra("driver", item.model.title)
        }
        startActivity(intent)
    }

    private fun openSearch(response: GenericBusinessMenuResponse) {
        startActivity(Intent(context, SearchActivity::class.java).putExtra("searchable", response).putExtra("searchType", type))
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.menu_add_icon) return super.onOptionsItemSelected(item)
        startActivity(Intent(context, CardAttachActivity::class.java))
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        binding = null
    }
}
