/*
 * Lets the user pick conference contacts from an alphabetized list and returns the chosen ones as
 * the activity result. Contacts come from ContactListViewModel's database query: they are
 * converted to RestContact (kept in cacheContacts), then to Contact, sorted by pinyin and indexed
 * by AlphabetIndexer, which drives the sticky section header and the touch alphabet bar. The
 * current selection lives in contactAdapter.selectedContact, which GalleryAdapter also reads to
 * show up to seven avatars plus a "+n" counter. On commit, selected ids are matched back to cached
 * RestContact objects.
 */
package com.melderel.ev.view.mainpage.conference

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AlphabetIndexer
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melderel.ev.R
import com.melderel.ev.api.firstparty.model.RestContact
import com.melderel.ev.api.firstparty.model.RestMeeting
import com.melderel.ev.databinding.ActivityConferenceContactSelectorKtBinding
import com.melderel.ev.db.Convertor
import com.melderel.ev.db.RestContact_
import com.melderel.ev.extended.getColorX
import com.melderel.ev.type.Contact
import com.melderel.ev.type.Refreshable
import com.melderel.ev.utils.PinyinUtil
import com.melderel.ev.utils.glideModule.GlideUtils
import com.melderel.ev.view.activity.BaseVBActivity
import com.melderel.ev.view.mainpage.contact.ContactAdapter
import com.melderel.ev.view.mainpage.contact.ContactForSort
import com.melderel.ev.view.mainpage.contact.ContactListViewModel
import com.melderel.ev.view.mainpage.contact.SystemUserList
import com.melderel.ev.widget.RefreshableView
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConferenceContactSelectorKt : BaseVBActivity<ActivityConferenceContactSelectorKtBinding>() {

    lateinit var contactAdapter: ContactAdapter
    /**
     * Backing list given to ContactAdapter; updateContacts refills it in place, so the adapter
     * sees new data once notifyDataSetChanged runs.
     */
    private val adapterContacts: MutableList<Contact> = arrayListOf()
    /**
     * RestContact copies of the last database load; commit looks selected ids up here so the
     * result carries RestContact objects.
     */
    private val cacheContacts: MutableList<RestContact> = arrayListOf()
    private lateinit var contactListViewModel: ContactListViewModel
    private lateinit var refreshableView: RefreshableView

    private lateinit var galleryAdapter: GalleryAdapter
    /**
     * The gallery shows at most this many avatars; any further selections are summarized as "+n"
     * by updateHorizonList.
     */
    private val defaultLimit = 7

    private val inviteManageLauncher =
        registerForActivityResult(InviteManageContract()) { result ->
            lifecycleScope.launch {
            }
        }

    /**
     * Contacts picked from a group are merged into the adapter's selection, then both the list and
     * the gallery are redrawn.
     */
    private val selectInGroupLauncher =
        registerForActivityResult(ConferenceSelectGroupContract()) { result ->
            contactAdapter.addSelectedContacts(result)
            contactAdapter.notifyDataSetChanged()
            updateHorizonList()
        }

    /**
     * Stays null until sortContacts first runs; the scroll and touch handlers skip or fall back to
     * position 0 while it is null.
     */
    var indexer: AlphabetIndexer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must come first because the view model observer touches contactAdapter and
        // refreshableView, both lateinit.
        initView()
        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Reloads contacts every time the activity returns to the foreground, for example after
        // SystemUserList closes.
        refreshableView.refresh()
    }

    private fun initView() {
        refreshableView = viewBinding.contactListMain.refreshableView
        // A pull starts a view model refresh; the result arrives through the contactLiveData
        // observer registered in initViewModel.
        refreshableView.setOnRefreshListener(
            { contactListViewModel.refreshContacts() },
            Refreshable.CONTACT.index
        )
        viewBinding.btnClose.setOnClickListener {
            finish()
        }
        viewBinding.btnCommit.setOnClickListener {
            commit()
        }
        viewBinding.contactListMain.myGroupRow.setOnClickListener {
            selectInGroupLauncher.launch(true)
        }
        viewBinding.contactListMain.addContactRow.setOnClickListener {
            SystemUserList.actionStart(this)
        }
        // The caller must put a list under "contacts"; a missing extra makes this cast throw.
        val contactFromActivity = intent.getSerializableExtra("contacts") as MutableList<RestContact>
        contactAdapter = ContactAdapter(this, R.layout.contact_item, adapterContacts)
        contactAdapter.setSelectedContacts(contactFromActivity)
        contactAdapter.setShowSelectionIcon(true)
        contactAdapter.setOnItemClick {
            updateHorizonList()
        }
        // Initial count comes from the intent list, before the gallery adapter exists.
        viewBinding.contactSelectorView.selectContactListviewCount.text = getString(R.string.group_contact_selected, contactFromActivity.size)
        viewBinding.contactListMain.contactListview.adapter = contactAdapter

        viewBinding.contactSelectorView.selectContactListviewRv.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
        // The gallery reads the adapter's selectedContact list, so every selection change must be
        // followed by updateHorizonList to refresh the count and avatars.
        galleryAdapter = GalleryAdapter(this, contactAdapter.selectedContact).apply { limit = defaultLimit }
        viewBinding.contactSelectorView.selectContactListviewRv.adapter = galleryAdapter

        // PauseOnScrollListener pauses ImageLoader while scrolling or flinging and forwards each
        // scroll event to the inner listener.
        viewBinding.contactListMain.contactListview.setOnScrollListener(PauseOnScrollListener(ImageLoader.getInstance(), true, true, object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                val indexer = indexer ?: return
                val section = indexer.getSectionForPosition(firstVisibleItem)

                // The header changes only when the top row changes; if row 12 is first and falls
                // in section 2, the header shows "C".
                if (firstVisibleItem != lastFirstVisibleItem) {
                    val params = viewBinding.contactListMain.contactListviewHeaderLl.layoutParams
                    viewBinding.contactListMain.contactListviewHeaderLl.visibility = View.VISIBLE
                    viewBinding.contactListMain.contactListviewHeaderLl.layoutParams = params
                    viewBinding.contactListMain.contactListviewHeaderKey.text = alphabet[section].toString()
                }
                lastFirstVisibleItem = firstVisibleItem
            }
        }))

        setAlphaBetTouchListener()
        updateHorizonList()

    }

    /**
     * For each selected contact, every cache entry with the same id is added, in selection order;
     * a selected id absent from the cache is left out of the result.
     */
    private fun commit() {
        val result = Intent()
        val selectedContacts = arrayListOf<RestContact>()

        contactAdapter.selectedContact.forEach { contact ->
            cacheContacts.forEach { cacheContact ->
                if (cacheContact.id == contact.id) {
                    selectedContacts.add(cacheContact)
                }
            }
        }
        result.putExtra("selectedContacts", selectedContacts as Serializable)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private fun updateHorizonList() {
        viewBinding.contactSelectorView.selectContactListviewCount.text = getString(R.string.group_contact_selected, galleryAdapter.dataCount)
        // With 9 selected and limit 7 the block is shown with "+2"; with 5 selected it is hidden,
        // so its text does not matter.
        viewBinding.contactSelectorView.selectContactGalleryMl.visibility = if (galleryAdapter.dataCount <= galleryAdapter.limit) View.GONE else View.VISIBLE
        viewBinding.contactSelectorView.selectContactGallaryMore.text = "+${galleryAdapter.dataCount - galleryAdapter.limit}"
        galleryAdapter.notifyDataSetChanged()
    }

    private fun initViewModel() {
        contactListViewModel = viewModels<ContactListViewModel>().value
        // Only successful results reload the list from the database; otherwise the list and the
        // refresh indicator are left as they are.
        contactListViewModel.contactLiveData.observe(this) { result ->
            if (result.isSuccess()) {
                Log.d(TAG, "initViewModel:  $result")
                showContactList()
            }
        }
        contactListViewModel.refreshContacts()
    }

    private fun showContactList() {
        // requestContactFromDB must return non-null here, or the !! throws.
        val contacts = contactListViewModel.requestContactFromDB()!!
        castToContactList(contacts)
    }

    /**
     * The async steps run in lifecycleScope and each awaits the one before. The cache is filled on
     * Main, the items are converted, then sorted on IO while the indexer is built. The adapter
     * list is swapped on Main, the refresh indicator stops, and the list redraws.
     */
    private fun castToContactList(restContactList: List<RestContact_>) {
        lifecycleScope.launch {
            val castDeferred = async {
                castRestContacts(restContactList)
            }
            val contactsDeferred = async {
                castContacts(castDeferred.await())
            }
            // Sorting happens in place on the awaited list, so updateContacts receives it already
            // ordered.
            sortContacts(contactsDeferred.await())
            updateContacts(contactsDeferred.await())
            refreshableView.finishRefreshing()
            contactAdapter.notifyDataSetChanged()
        }
    }

    private suspend fun updateContacts(contactList: List<Contact>) {
        withContext(Dispatchers.Main) {
            adapterContacts.clear()
            adapterContacts.addAll(contactList)
        }
    }

    /**
     * headchar is the first pinyin letter in upper case, so a name whose pinyin is "zhang" gets
     * sort key "Z"; each name must give non-empty pinyin, or substring throws.
     */
    private suspend fun sortContacts(contactList: MutableList<Contact>) {
        withContext(Dispatchers.IO) {
            contactList.forEach { contact ->
                ContactForSort().apply {
                    name = contact.name
                    enname = PinyinUtil.getPinYin(contact.name)
                    headchar = enname.substring(0, 1).uppercase(Locale.ENGLISH)
                    id = contact.id
                }.also {
                    contact.sortKey = it.headchar
                    contact.forSort = it
                }
            }
            if (contactList.size > 1) {
                contactList.sortBy { it.forSort.enname.uppercase(Locale.ENGLISH) }
            }
            // Column 1 (sort_key) holds headchar, which AlphabetIndexer matches against alphabet.
            // Rows are added in sorted order, so cursor positions equal adapter positions.
            val crs = MatrixCursor(arrayOf("name", "sort_key", "topSectionBarText", "id"))
            contactList.forEach { contact ->
                crs.addRow(arrayOf(contact.forSort.name, contact.forSort.headchar, contact.forSort.enname, contact.forSort.id))
                crs.moveToLast()
            }
            indexer = AlphabetIndexer(crs, 1, alphabet)
            contactAdapter.setIndexer(indexer)
        }
    }

    /**
     * The cache is refilled on Main because commit reads it on the main thread; the returned list
     * is cacheContacts itself.
     */
    private suspend fun castRestContacts(restContactList: List<RestContact_>): List<RestContact> {
        withContext(Dispatchers.Main) {
            cacheContacts.clear()
            restContactList.forEach { restContact_ ->
                cacheContacts.add(Convertor.fromDbRestContact(restContact_))
            }
        }
        return cacheContacts
    }

    private fun castContacts(contactList: List<RestContact>): MutableList<Contact> {
        return arrayListOf<Contact>().apply {
            contactList.forEach {
                // This Convertor is the one in com.melderel.ev.type, not the db Convertor imported
                // above.
                add(com.melderel.ev.type.Convertor.from(it))
            }
        }
    }

    /**
     * Sorts in place by lower-case pinyin and returns the same list object.
     */
    suspend fun sortContact(contactList: MutableList<Contact>): MutableList<Contact> {
        withContext(Dispatchers.IO) {
            if (contactList.size > 1) {
                contactList.sortBy { PinyinUtil.getPinYin(it.name).lowercase(Locale.getDefault()) }
            }
        }
        return contactList
    }

    /**
     * Starting from the fragment sends the result to that fragment; meeting.contacts must be an
     * ArrayList, or the cast throws.
     */
    fun actionStart(context: Fragment, meeting: RestMeeting, hideInputContacts: Boolean, requestCode: Int) {
        val intent = Intent(context.activity, ConferenceContactSelectorKt::class.java)
        intent.putExtra("contacts", meeting.contacts as ArrayList<RestContact>)
        intent.putExtra("hideInputContacts", hideInputContacts)
        context.startActivityForResult(intent, requestCode)
    }

    /**
     * Same as the fragment variant, but the result goes back to the given activity.
     */
    fun actionStart(context: Activity, meeting: RestMeeting, hideInputContacts: Boolean, requestCode: Int) {
        val intent = Intent(context, ConferenceContactSelectorKt::class.java)
        intent.putExtra("contacts", meeting.contacts as ArrayList<RestContact>)
        intent.putExtra("hideInputContacts", hideInputContacts)
        context.startActivityForResult(intent, requestCode)
    }

    companion object {
        private val TAG = "ConferenceContactSelect"
    }

    /**
     * Starts at -1 so that the first onScroll call always sets the header.
     */
    private var lastFirstVisibleItem = -1
    /**
     * Twenty-seven entries, A to Z plus '#'. The indexer, the sticky header and the touch bar all
     * index into this string.
     */
    val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#"
    private fun setAlphaBetTouchListener() {
        viewBinding.contactListMain.alphabetTextbar.setOnTouchListener { v, event ->
            val touchHeight: Float = v.height.toFloat()
            val touchY: Float = event.y
            // the bar is split into 27 equal sections, one per alphabet entry
            var targetIndex = (touchY / touchHeight / 0.037037037f).toInt()
            // Worked example: bar height 540 and touch y 100 give 100/540 ≈ 0.185, then ≈ 5 after
            // division, so "F". A drag below the bar gives more than 26 and above it less than 0,
            // and both are clamped here.
            targetIndex = targetIndex.coerceAtMost(alphabet.length - 1)
            targetIndex = targetIndex.coerceAtLeast(0)
            val targetKey = alphabet[targetIndex].toString()
            // Without an indexer, touching the bar jumps to the top of the list.
            val sectionPosition = indexer?.getPositionForSection(targetIndex) ?: 0
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    viewBinding.contactListMain.alphabetTextbar.setBackgroundColor(Color.parseColor("#66999999"))
                    viewBinding.contactListMain.sectionToastBlock.visibility = View.VISIBLE
                    viewBinding.contactListMain.sectionToastText.text = targetKey
                    viewBinding.contactListMain.contactListview.setSelection(sectionPosition)
                }

                MotionEvent.ACTION_MOVE -> {
                    viewBinding.contactListMain.alphabetTextbar.setBackgroundColor(Color.parseColor("#66999999"))
                    viewBinding.contactListMain.sectionToastText.text = targetKey
                    viewBinding.contactListMain.contactListview.setSelection(sectionPosition)

                }

                MotionEvent.ACTION_UP -> {
                    viewBinding.contactListMain.alphabetTextbar.setBackgroundColor(baseContext.getColorX(R.color.pure_trans))
                    viewBinding.contactListMain.alphabetTextbar.setBackgroundColor(baseContext.getColorX(R.color.pure_trans))
                    viewBinding.contactListMain.sectionToastBlock.visibility = View.GONE
                }

                else -> {
                    viewBinding.contactListMain.alphabetTextbar.setBackgroundColor(baseContext.getColorX(R.color.pure_trans))
                    viewBinding.contactListMain.sectionToastBlock.visibility = View.GONE
                }
            }
            // Returning true consumes every event, so the bar keeps receiving the whole gesture
            // after ACTION_DOWN.
            true
        }
    }

    /**
     * Shows the first limit entries of the shared selection list as avatar and name cells.
     */
    class GalleryAdapter(context: Context, selections: List<Contact>) : RecyclerView.Adapter<GalleryAdapter.ViewHolder>() {

        private val mInflater = LayoutInflater.from(context)
        /**
         * Unlimited unless set; the activity sets it to defaultLimit.
         */
        var limit = Int.MAX_VALUE
        private val mSelections = selections
        private val mContext = context

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var mTxt: TextView? = null
            var mImg: ImageView? = null
        }

        override fun getItemCount(): Int {
            // With 10 selections and limit 7, only 7 cells are shown.
            return if (mSelections.size <= limit) mSelections.size else limit
        }

        /**
         * Full selection size regardless of limit, used for the count label and the "+n" text.
         */
        val dataCount: Int
            get() {
                return mSelections.size
            }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
            val view: View = mInflater.inflate(R.layout.gallery_contact_item, viewGroup, false)
            val holder = ViewHolder(view)
            holder.mImg = view.findViewById<View>(R.id.item_image) as ImageView
            holder.mTxt = view.findViewById<View>(R.id.item_text) as TextView
            return holder
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
            // mImg and mTxt are always assigned in onCreateViewHolder, so the !! cannot fail for
            // holders made by this adapter.
            GlideUtils.loadContactAvatar(viewHolder.mImg!!, mContext, mSelections[i])
            viewHolder.mTxt!!.text = mSelections[i].name
        }

    }

}
