/*
 * Renders the call-history page: a scrolling list of call groups where tapping a row expands it to
 * show four action buttons, or a placeholder when the list is empty. CallHistory owns one
 * remembered index that decides which single row is expanded. It passes each row a flag and wraps
 * every action callback so the row collapses before the caller's handler runs. Each row reads only
 * its group's latestCall for its icon, title and time. It looks up a contact by the peer number to
 * get a display name and an avatar, which is skipped when RuntimeData.isCcm() is true. Times are
 * formatted with one file-level SimpleDateFormat.
 */
package com.melderel.ev.view.mainpage.callhistory

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.signature.ObjectKey
import com.melderel.ev.GallaTraApp
import com.melderel.ev.R
import com.melderel.ev.RuntimeData
import com.melderel.ev.db.RestCallRow_
import com.melderel.ev.type.Convertor
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Stateless toward the caller: the list and the four action handlers come in, and only the
 * expanded-row index lives here. For example, with row 2 expanded, tapping row 5 sets the index to
 * 5 so row 2 collapses, and tapping row 5 again sets it back to -1.
 */
@Composable
fun CallHistory(
    list: List<CallHistoryGroup> = emptyList(),
    onVideoClicked: (CallHistoryGroup) -> Unit = { },
    onAudioClicked: (CallHistoryGroup) -> Unit = { },
    onInfoClicked: (CallHistoryGroup) -> Unit = { },
    onDeleteClicked: (CallHistoryGroup) -> Unit = { },
) {
    // Holds -1 when no row is expanded. It stores a list position, not a group, so after the list
    // changes the expansion stays at the same position.
    var clickItemIndex by remember { mutableIntStateOf(-1) }

    // Clicking the expanded item again collapses it
    fun onIndexClick(index: Int) {
        clickItemIndex = if (index == clickItemIndex) -1 else index
    }

    // Called before each action is forwarded, so the row is already collapsed when the caller
    // reacts, for example by opening a call or deleting the group.
    fun resetClickItemIndex() {
        clickItemIndex = -1
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        val listState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        // An empty list shows NoCallHistoryView instead of the LazyColumn, so the list state above
        // is only used when there are rows.
        if (list.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                // The index from itemsIndexed is what gets compared with clickItemIndex, so
                // exactly one row, or none, gets isExpand true.
                itemsIndexed(list) { index, item ->
                    CallHistoryItem(
                        item,
                        isExpand = index == clickItemIndex,
                        onClick = { onIndexClick(index) },
                        onVideoClicked = {
                            resetClickItemIndex()
                            onVideoClicked(it)
                        },
                        onAudioClicked = {
                            resetClickItemIndex()
                            onAudioClicked(it)
                        },
                        onInfoClicked = {
                            resetClickItemIndex()
                            onInfoClicked(it)
                        },
                        onDeleteClicked = {
                            resetClickItemIndex()
                            onDeleteClicked(it)
                        }
                    )
                }
            }
        } else {
            NoCallHistoryView()
        }
    }
}

/**
 * Shows one group as a tappable summary row plus an expandable button row and a divider. The
 * default group carries a sample number and the current time so the item can be shown with no
 * arguments. Expansion is not kept here: isExpand comes from the parent and a row tap only calls
 * onClick.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CallHistoryItem(
    group: CallHistoryGroup = CallHistoryGroup().apply {
        this.latestCall = RestCallRow_().apply {
            this.peerSipNum = "12345678"
            this.startTime = System.currentTimeMillis()
        }
    },
    isExpand: Boolean = false,
    onClick: () -> Unit = { },
    onVideoClicked: (CallHistoryGroup) -> Unit = { },
    onAudioClicked: (CallHistoryGroup) -> Unit = { },
    onInfoClicked: (CallHistoryGroup) -> Unit = { },
    onDeleteClicked: (CallHistoryGroup) -> Unit = { },
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 8.dp, top = 8.dp, end = 8.dp)
    ) {
        androidx.compose.animation.AnimatedVisibility(visible = isExpand) {}
        // Looked up by the latest call's peer number. A null result makes the title fall back to
        // the number and loads the avatar without a cache signature.
        val contactInfo = GallaTraApp.getContact(group.latestCall.peerSipNum)
        var missed by remember {
            mutableStateOf(false)
        }
        // Icon choice reads only the latest call. Outgoing calls with duration 0 get the
        // no-connect icon, and so do incoming calls with duration 0.
        var endImageId: Painter = painterResource(R.drawable.icon_outgoing_connect)
        // Traced cases: outgoing with duration 0 gives icon_outgoing_noconnect, incoming with
        // duration 120 gives icon_incomming_connect, and incoming with duration 0 gives
        // icon_incomming_noconnect.
        if (group.latestCall.isOutgoing) {
            endImageId = painterResource(R.drawable.icon_outgoing_connect)
            if (group.latestCall.duration == 0L) {
                endImageId = painterResource(R.drawable.icon_outgoing_noconnect)
            }
        } else {
            endImageId = painterResource(R.drawable.icon_incomming_connect)
            if (group.latestCall.duration == 0L) {
                endImageId = painterResource(R.drawable.icon_incomming_noconnect)
                missed = true
            }
        }
        // 时间、图标、头像、名字
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .clickable {
                    // Only the summary row is clickable; the button row below has its own click
                    // targets, so tapping a button does not toggle the expansion.
                    onClick()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = endImageId,
                contentDescription = "Call Type Icon",
                modifier = Modifier
                    .size(18.dp)
            )
            // When isCcm() is true no avatar is drawn, and the text column sits right after the
            // 18dp call-type icon.
            if (!RuntimeData.isCcm()) {
                GlideImage(
                    model = Convertor.getAvatarUrl(contactInfo),
                    contentDescription = "Peer Avatar",
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                        .size(37.dp)
                        .clip(CircleShape)
                        .background(colorResource(R.color.text_color_white)),
                    requestBuilderTransform = {
                        if (contactInfo != null) {
                            // Keying the request on the contact's lastModifiedTime makes Glide
                            // treat an edited contact as a new image instead of reusing the cached
                            // one. The contact icon shows until the load finishes.
                            it.signature(ObjectKey(contactInfo.lastModifiedTime)).placeholder(R.drawable.icon_contact)
                        } else {
                            it.placeholder(R.drawable.icon_contact)
                        }
                    },
                )
            }
            // Title priority is contact name, then peer number when there is no contact or the
            // contact has no name. The second line is latestCall.startTime passed through sdf, for
            // example "03-07 14:05".
            Column(
                verticalArrangement = Arrangement.Center,
                content = {
                    val title =
                        if (contactInfo == null) group.latestCall.peerSipNum else contactInfo.name ?: group.latestCall.peerSipNum

                    Text(
                        text = title,
                        fontSize = 15.sp,
                        color = Color.Black,
                        maxLines = 1
                    )

                    val dateText = sdf.format(group.latestCall.startTime)

                    Text(
                        text = dateText,
                        fontSize = 13.sp,
                        modifier = Modifier.padding(top = 4.dp),
                        color = Color(0XFF919191)
                    )
                },
            )
        }
        // 功能按钮
        AnimatedVisibility(visible = isExpand) {
            // The buttons run video, audio, info, delete from left to right. Each hands the whole
            // group to its callback, which CallHistory wraps to collapse the row first.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 60.dp, top = 5.dp, end = 50.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    IconButton(painterResource(R.drawable.icon_call_item_video), onClick = { onVideoClicked.invoke(group) })
                    IconButton(painterResource(R.drawable.icon_call_item_audio), onClick = { onAudioClicked.invoke(group) })
                    IconButton(painterResource(R.drawable.icon_call_item_info), onClick = { onInfoClicked.invoke(group) })
                    IconButton(painterResource(R.drawable.icon_call_item_del), onClick = { onDeleteClicked.invoke(group) })
                },
            )
        }
        // 底部分割线
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.2.dp)
                .padding(start = 60.dp, end = 21.dp)
                .background(colorResource(id = R.color.divider_color)), content = {},
        )
    }
}


/**
 * Padding is applied before clip and clickable, so the round clip and the click area cover only
 * the 40dp image and not the 8dp gaps beside it.
 */
@Composable
fun IconButton(
    icon: Painter,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .clip(RoundedCornerShape(100.dp))
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .size(40.dp),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Fills the space the list would take, with the image and the no-call-record text centred on the
 * app background colour.
 */
@Composable
fun NoCallHistoryView() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.app_layout_bg)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            val imageId: Painter = painterResource(R.drawable.default_page_no_conference)
            Image(
                painter = imageId,
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 10.dp),
                contentScale = ContentScale.Fit
            )

            Text(
                text = stringResource(R.string.no_call_record),
                fontSize = 18.sp,
                color = colorResource(id = R.color.text_color_grey),
                textAlign = TextAlign.Center
            )
        },
    )
}

/**
 * Stacks three items built from the default sample group. The first two are always collapsed; the
 * third starts expanded and toggles through local state, since CallHistoryItem does not keep its
 * own expansion.
 */
@Composable
fun CallHistoryListView() {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            var isExpand: Boolean by remember { mutableStateOf(true) }
            CallHistoryItem()
            CallHistoryItem()
            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )
            CallHistoryItem(isExpand = isExpand, onClick = {
                isExpand = !isExpand
            })
        }
    )
}

/**
 * Previews only the empty-state view; the item and list composables have no preview here.
 */
@Preview(name = "空视图")
@Composable
fun CallHistoryNoPreview() {
    NoCallHistoryView()
}


/**
 * Formats month-day and 24-hour time without a year, for example a call started at 14:05 on 7
 * March shows as "03-07 14:05". SimpleDateFormat uses the device's default time zone unless one is
 * set.
 */
private val sdf = SimpleDateFormat("MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE)
