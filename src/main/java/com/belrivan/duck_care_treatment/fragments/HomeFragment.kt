/*
 * Shows a two-column grid of Duck records with a search box and a banner ad. When the view is
 * created, the fragment gets the AppDb instance and writes 78 Duck rows through DuckDao, each
 * built from a matching pair of title and details string resources. It then reads the rows back
 * through DuckDao().all() and hands that list to a CowRVAdapter, which backs the RecyclerView.
 * Each change to the search text is passed to the adapter's filter. Because db and foodAdapter are
 * lateinit, initVar has to run before initView and initSearch touch them, and onViewCreated keeps
 * that order.
 */
package com.belrivan.duck_care_treatment.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belrivan.duck_care_treatment.R
import com.belrivan.duck_care_treatment.adapter.CowRVAdapter
import com.belrivan.duck_care_treatment.data.db.AppDb
import com.belrivan.duck_care_treatment.models.Duck
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import java.util.ArrayList

/**
 * Takes nothing from fragment arguments. All of its data comes from string resources and the
 * database in initVar.
 */
class HomeFragment : Fragment() {
    private var duck: Duck? = null
    /**
     * Assigned in initVar from AppDb.getInstance. Reading it before that throws
     * UninitializedPropertyAccessException, so insertDucksIntoDB and getItems may only run after
     * the assignment.
     */
    private lateinit var db: AppDb
    /**
     * Built in initVar from the rows read back from the database. initView attaches it to the
     * RecyclerView, and the search watcher filters through it.
     */
    private lateinit var foodAdapter: CowRVAdapter


    /**
     * Only inflates the layout and starts the banner ad. The list and search wiring wait for
     * onViewCreated, when requireView() returns this view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Passing container still lets the root's layout params be resolved against it.
        val v = inflater.inflate(R.layout.fragment_home, container, false)

        // The declared type is non-null AdView, so a layout without an adView view makes this line
        // throw rather than continue with null.
        val mAdView: AdView = v.findViewById(R.id.adView)
        // This is a default request with no extra options. loadAd returns at once, and the ad
        // fills in asynchronously.
        val adRequest: AdRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        return v
    }

    /**
     * onViewCreated runs after onCreateView has returned the view, so requireView() in the helpers
     * below does not throw. initVar must run before initView, because initView reads the lateinit
     * foodAdapter and would throw UninitializedPropertyAccessException if it were not yet
     * assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initVar()
        initView()
    }


    /**
     * Both lookups of rvFoods return the same view, so the layout manager set first stays in place
     * when the adapter is attached.
     */
    private fun initView() {
        // A spanCount of 2 lays items out two per row, so the 78 inserted items fill 39 rows. The
        // fragment is attached during onViewCreated, so context is non-null here.
        requireView().findViewById<RecyclerView>(R.id.rvFoods).layoutManager =
            GridLayoutManager(context!!, 2)

        requireView().findViewById<RecyclerView>(R.id.rvFoods).adapter = foodAdapter
        // The watcher reads foodAdapter only when the text changes, and initVar has already
        // assigned it by this point.
        initSearch()
    }

    /**
     * Each Duck gets an id N from 1 to 78 together with the Duck_TitleN and Duck_DetailsN
     * resources. getText returns a CharSequence that may carry styling, and toString keeps only
     * the plain text. How an insert with an id that already exists is handled is decided by
     * DuckDao.insert, not here.
     */
    private fun insertDucksIntoDB() {
        // Id 1 pairs with Duck_Title1 and Duck_Details1, and every later call follows the same
        // pattern. Adding an entry therefore means adding both string resources and a call with
        // the next id.
        db.DuckDao().insert(Duck(1, this.getText(R.string.Duck_Title1).toString(),
            this.getText(R.string.Duck_Details1).toString()))
        db.DuckDao().insert(Duck(2, this.getText(R.string.Duck_Title2).toString(),
            this.getText(R.string.Duck_Details2).toString()))
        db.DuckDao().insert(Duck(3, this.getText(R.string.Duck_Title3).toString(),
            this.getText(R.string.Duck_Details3).toString()))
        db.DuckDao().insert(Duck(4, this.getText(R.string.Duck_Title4).toString(),
            this.getText(R.string.Duck_Details4).toString()))
        db.DuckDao().insert(Duck(5, this.getText(R.string.Duck_Title5).toString(),
            this.getText(R.string.Duck_Details5).toString()))
        db.DuckDao().insert(Duck(6, this.getText(R.string.Duck_Title6).toString(),
            this.getText(R.string.Duck_Details6).toString()))
        db.DuckDao().insert(Duck(7, this.getText(R.string.Duck_Title7).toString(),
            this.getText(R.string.Duck_Details7).toString()))
        db.DuckDao().insert(Duck(8, this.getText(R.string.Duck_Title8).toString(),
            this.getText(R.string.Duck_Details8).toString()))
        db.DuckDao().insert(Duck(9, this.getText(R.string.Duck_Title9).toString(),
            this.getText(R.string.Duck_Details9).toString()))
        db.DuckDao().insert(Duck(10, this.getText(R.string.Duck_Title10).toString(),
            this.getText(R.string.Duck_Details10).toString()))
        db.DuckDao().insert(Duck(11, this.getText(R.string.Duck_Title11).toString(),
            this.getText(R.string.Duck_Details11).toString()))
        db.DuckDao().insert(Duck(12, this.getText(R.string.Duck_Title12).toString(),
            this.getText(R.string.Duck_Details12).toString()))
        db.DuckDao().insert(Duck(13, this.getText(R.string.Duck_Title13).toString(),
            this.getText(R.string.Duck_Details13).toString()))
        db.DuckDao().insert(Duck(14, this.getText(R.string.Duck_Title14).toString(),
            this.getText(R.string.Duck_Details14).toString()))
        db.DuckDao().insert(Duck(15, this.getText(R.string.Duck_Title15).toString(),
            this.getText(R.string.Duck_Details15).toString()))
        db.DuckDao().insert(Duck(16, this.getText(R.string.Duck_Title16).toString(),
            this.getText(R.string.Duck_Details16).toString()))
        db.DuckDao().insert(Duck(17, this.getText(R.string.Duck_Title17).toString(),
            this.getText(R.string.Duck_Details17).toString()))
        db.DuckDao().insert(Duck(18, this.getText(R.string.Duck_Title18).toString(),
            this.getText(R.string.Duck_Details18).toString()))
        db.DuckDao().insert(Duck(19, this.getText(R.string.Duck_Title19).toString(),
            this.getText(R.string.Duck_Details19).toString()))
        db.DuckDao().insert(Duck(20, this.getText(R.string.Duck_Title20).toString(),
            this.getText(R.string.Duck_Details20).toString()))
        db.DuckDao().insert(Duck(21, this.getText(R.string.Duck_Title21).toString(),
            this.getText(R.string.Duck_Details21).toString()))
        db.DuckDao().insert(Duck(22, this.getText(R.string.Duck_Title22).toString(),
            this.getText(R.string.Duck_Details22).toString()))
        db.DuckDao().insert(Duck(23, this.getText(R.string.Duck_Title23).toString(),
            this.getText(R.string.Duck_Details23).toString()))
        db.DuckDao().insert(Duck(24, this.getText(R.string.Duck_Title24).toString(),
            this.getText(R.string.Duck_Details24).toString()))
        db.DuckDao().insert(Duck(25, this.getText(R.string.Duck_Title25).toString(),
            this.getText(R.string.Duck_Details25).toString()))
        db.DuckDao().insert(Duck(26, this.getText(R.string.Duck_Title26).toString(),
            this.getText(R.string.Duck_Details26).toString()))
        db.DuckDao().insert(Duck(27, this.getText(R.string.Duck_Title27).toString(),
            this.getText(R.string.Duck_Details27).toString()))
        db.DuckDao().insert(Duck(28, this.getText(R.string.Duck_Title28).toString(),
            this.getText(R.string.Duck_Details28).toString()))
        db.DuckDao().insert(Duck(29, this.getText(R.string.Duck_Title29).toString(),
            this.getText(R.string.Duck_Details29).toString()))
        db.DuckDao().insert(Duck(30, this.getText(R.string.Duck_Title30).toString(),
            this.getText(R.string.Duck_Details30).toString()))
        db.DuckDao().insert(Duck(31, this.getText(R.string.Duck_Title31).toString(),
            this.getText(R.string.Duck_Details31).toString()))
        db.DuckDao().insert(Duck(32, this.getText(R.string.Duck_Title32).toString(),
            this.getText(R.string.Duck_Details32).toString()))
        db.DuckDao().insert(Duck(33, this.getText(R.string.Duck_Title33).toString(),
            this.getText(R.string.Duck_Details33).toString()))
        db.DuckDao().insert(Duck(34, this.getText(R.string.Duck_Title34).toString(),
            this.getText(R.string.Duck_Details34).toString()))
        db.DuckDao().insert(Duck(35, this.getText(R.string.Duck_Title35).toString(),
            this.getText(R.string.Duck_Details35).toString()))
        db.DuckDao().insert(Duck(36, this.getText(R.string.Duck_Title36).toString(),
            this.getText(R.string.Duck_Details36).toString()))
        db.DuckDao().insert(Duck(37, this.getText(R.string.Duck_Title37).toString(),
            this.getText(R.string.Duck_Details37).toString()))
        db.DuckDao().insert(Duck(38, this.getText(R.string.Duck_Title38).toString(),
            this.getText(R.string.Duck_Details38).toString()))
        db.DuckDao().insert(Duck(39, this.getText(R.string.Duck_Title39).toString(),
            this.getText(R.string.Duck_Details39).toString()))
        db.DuckDao().insert(Duck(40, this.getText(R.string.Duck_Title40).toString(),
            this.getText(R.string.Duck_Details40).toString()))
        db.DuckDao().insert(Duck(41, this.getText(R.string.Duck_Title41).toString(),
            this.getText(R.string.Duck_Details41).toString()))
        db.DuckDao().insert(Duck(42, this.getText(R.string.Duck_Title42).toString(),
            this.getText(R.string.Duck_Details42).toString()))
        db.DuckDao().insert(Duck(43, this.getText(R.string.Duck_Title43).toString(),
            this.getText(R.string.Duck_Details43).toString()))
        db.DuckDao().insert(Duck(44, this.getText(R.string.Duck_Title44).toString(),
            this.getText(R.string.Duck_Details44).toString()))
        db.DuckDao().insert(Duck(45, this.getText(R.string.Duck_Title45).toString(),
            this.getText(R.string.Duck_Details45).toString()))
        db.DuckDao().insert(Duck(46, this.getText(R.string.Duck_Title46).toString(),
            this.getText(R.string.Duck_Details46).toString()))
        db.DuckDao().insert(Duck(47, this.getText(R.string.Duck_Title47).toString(),
            this.getText(R.string.Duck_Details47).toString()))
        db.DuckDao().insert(Duck(48, this.getText(R.string.Duck_Title48).toString(),
            this.getText(R.string.Duck_Details48).toString()))
        db.DuckDao().insert(Duck(49, this.getText(R.string.Duck_Title49).toString(),
            this.getText(R.string.Duck_Details49).toString()))
        db.DuckDao().insert(Duck(50, this.getText(R.string.Duck_Title50).toString(),
            this.getText(R.string.Duck_Details50).toString()))
        db.DuckDao().insert(Duck(51, this.getText(R.string.Duck_Title51).toString(),
            this.getText(R.string.Duck_Details51).toString()))
        db.DuckDao().insert(Duck(52, this.getText(R.string.Duck_Title52).toString(),
            this.getText(R.string.Duck_Details52).toString()))
        db.DuckDao().insert(Duck(53, this.getText(R.string.Duck_Title53).toString(),
            this.getText(R.string.Duck_Details53).toString()))
        db.DuckDao().insert(Duck(54, this.getText(R.string.Duck_Title54).toString(),
            this.getText(R.string.Duck_Details54).toString()))
        db.DuckDao().insert(Duck(55, this.getText(R.string.Duck_Title55).toString(),
            this.getText(R.string.Duck_Details55).toString()))
        db.DuckDao().insert(Duck(56, this.getText(R.string.Duck_Title56).toString(),
            this.getText(R.string.Duck_Details56).toString()))
        db.DuckDao().insert(Duck(57, this.getText(R.string.Duck_Title57).toString(),
            this.getText(R.string.Duck_Details57).toString()))
        db.DuckDao().insert(Duck(58, this.getText(R.string.Duck_Title58).toString(),
            this.getText(R.string.Duck_Details58).toString()))
        db.DuckDao().insert(Duck(59, this.getText(R.string.Duck_Title59).toString(),
            this.getText(R.string.Duck_Details59).toString()))
        db.DuckDao().insert(Duck(60, this.getText(R.string.Duck_Title60).toString(),
            this.getText(R.string.Duck_Details60).toString()))
        db.DuckDao().insert(Duck(61, this.getText(R.string.Duck_Title61).toString(),
            this.getText(R.string.Duck_Details61).toString()))
        db.DuckDao().insert(Duck(62, this.getText(R.string.Duck_Title62).toString(),
            this.getText(R.string.Duck_Details62).toString()))
        db.DuckDao().insert(Duck(63, this.getText(R.string.Duck_Title63).toString(),
            this.getText(R.string.Duck_Details63).toString()))
        db.DuckDao().insert(Duck(64, this.getText(R.string.Duck_Title64).toString(),
            this.getText(R.string.Duck_Details64).toString()))
        db.DuckDao().insert(Duck(65, this.getText(R.string.Duck_Title65).toString(),
            this.getText(R.string.Duck_Details65).toString()))
        db.DuckDao().insert(Duck(66, this.getText(R.string.Duck_Title66).toString(),
            this.getText(R.string.Duck_Details66).toString()))
        db.DuckDao().insert(Duck(67, this.getText(R.string.Duck_Title67).toString(),
            this.getText(R.string.Duck_Details67).toString()))
        db.DuckDao().insert(Duck(68, this.getText(R.string.Duck_Title68).toString(),
            this.getText(R.string.Duck_Details68).toString()))
        db.DuckDao().insert(Duck(69, this.getText(R.string.Duck_Title69).toString(),
            this.getText(R.string.Duck_Details69).toString()))
        db.DuckDao().insert(Duck(70, this.getText(R.string.Duck_Title70).toString(),
            this.getText(R.string.Duck_Details70).toString()))
        db.DuckDao().insert(Duck(71, this.getText(R.string.Duck_Title71).toString(),
            this.getText(R.string.Duck_Details71).toString()))
        db.DuckDao().insert(Duck(72, this.getText(R.string.Duck_Title72).toString(),
            this.getText(R.string.Duck_Details72).toString()))
        db.DuckDao().insert(Duck(73, this.getText(R.string.Duck_Title73).toString(),
            this.getText(R.string.Duck_Details73).toString()))
        db.DuckDao().insert(Duck(74, this.getText(R.string.Duck_Title74).toString(),
            this.getText(R.string.Duck_Details74).toString()))
        db.DuckDao().insert(Duck(75, this.getText(R.string.Duck_Title75).toString(),
            this.getText(R.string.Duck_Details75).toString()))
        db.DuckDao().insert(Duck(76, this.getText(R.string.Duck_Title76).toString(),
            this.getText(R.string.Duck_Details76).toString()))
        db.DuckDao().insert(Duck(77, this.getText(R.string.Duck_Title77).toString(),
            this.getText(R.string.Duck_Details77).toString()))
        // Id 78 is the last entry. getItems returns whatever DuckDao().all() yields after these
        // writes.
        db.DuckDao().insert(Duck(78, this.getText(R.string.Duck_Title78).toString(),
            this.getText(R.string.Duck_Details78).toString()))


    }



    /**
     * The lookup is typed nullable and uses ?., so a layout without etSearch gets no listener
     * instead of throwing.
     */
    private fun initSearch() {
        requireView().findViewById<EditText?>(R.id.etSearch)?.addTextChangedListener(object :
            TextWatcher {
            // Only onTextChanged does any work. The other two callbacks are required by
            // TextWatcher and are left empty.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // filter the list while the search text changes

                if (s != null && foodAdapter.items.isNotEmpty())
                    // Each change sends the whole current text, not just the edit. For example,
                    // typing "ma" sends "m" and then "ma" as two separate filter requests.
                    foodAdapter.filter.filter(s)
            }
        })
    }

    /**
     * The order matters here. db must be assigned before insertDucksIntoDB and getItems use it,
     * and the inserts run before the read so that the adapter starts with the rows just written.
     */
    private fun initVar() {
        db = AppDb.getInstance(context!!)
        insertDucksIntoDB()
        // The cast succeeds only if DuckDao().all() returns an ArrayList at runtime. Any other
        // List implementation throws ClassCastException at this line.
        foodAdapter = CowRVAdapter(context!!, getItems() as ArrayList<Duck>)

    }

    /**
     * The DAO is read synchronously on the calling thread, and the result becomes the adapter's
     * starting list.
     */
    private fun getItems(): List<Duck> {
        return db.DuckDao().all()
    }


    companion object {
        @JvmStatic
        fun newInstance() = HomeFragment()
    }
}
