/*
 * Builds the navigation menu data as an ordered map from localized section titles to their submenu
 * entries. Because a LinkedHashMap keeps insertion order, the order of the put calls is the order
 * the groups appear. Most sections map to one shared empty list. Five sections get child items:
 * entertainment, regional, pravasi, career and photo gallery. Every title and child label comes
 * from string resources, except the single pravasi entry.
 */
package com.dorlelix.keraladailyonline.adapter;

import android.content.Context;

import com.keraladailyonline.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableListDataPump {
	/**
	 * A new map and new child lists are built on every call, so callers can change one result
	 * without touching another.
	 */
	public static LinkedHashMap<String, List<String>> getData(Context context) {
		LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();

		List<String> pravasi = new ArrayList<String>();

		// This entry is a literal rather than a string resource, so it shows the same text
		// whatever the locale.
		pravasi.add("US/Gulf/Europe");

		// Career has three children, in this order: education, job, career guidance.
		List<String> career = new ArrayList<String>();
		career.add(context.getResources().getString(
				R.string.education));
		career.add(context.getResources().getString(
				R.string.job));
		career.add(context.getResources().getString(
				R.string.careerguidance));

		// Six children. A child's place in this list is its child position under the group.
		List<String> entertaintment = new ArrayList<String>();
		entertaintment.add(context.getResources().getString(
				R.string.cinema));
		entertaintment.add(context.getResources().getString(
				R.string.music));
		entertaintment.add(context.getResources().getString(
				R.string.trailer));
		entertaintment.add(context.getResources().getString(
				R.string.reviews));
		entertaintment.add(context.getResources().getString(
				R.string.newrelease));
		entertaintment.add(context.getResources().getString(
				R.string.others));

		// Fourteen district names in a fixed order. Index 0 is trivandrum and index 13 is
		// kasargod.
		List<String> regional = new ArrayList<String>();
		regional.add(context.getResources().getString(
				R.string.trivandrum));
		regional.add(context.getResources().getString(
				R.string.kollam));
		regional.add(context.getResources().getString(
				R.string.pathanamthitta));
		regional.add(context.getResources().getString(
				R.string.alappuzha));
		regional.add(context.getResources().getString(
				R.string.kottayam));
		regional.add(context.getResources().getString(
				R.string.idukki));
		regional.add(context.getResources().getString(
				R.string.ernakulam));
		regional.add(context.getResources().getString(
				R.string.thrissur));
		regional.add(context.getResources().getString(
				R.string.palakkad));
		regional.add(context.getResources().getString(
				R.string.malappuram));
		regional.add(context.getResources().getString(
				R.string.kozhikode));
		regional.add(context.getResources().getString(
				R.string.wayanad));
		regional.add(context.getResources().getString(
				R.string.kannur));
		regional.add(context.getResources().getString(
				R.string.kasargod));

		// The gallery reuses the kerala, cinema and sports strings that also serve as group titles
		// or other children. That is allowed, because child labels are not map keys.
		List<String> gallery = new ArrayList<String>();
		gallery.add(context.getResources().getString(
				R.string.kerala));
		gallery.add(context.getResources().getString(
				R.string.cinema));
		gallery.add(context.getResources().getString(
				R.string.indianame));
		gallery.add(context.getResources().getString(
				R.string.streetvendors));
		gallery.add(context.getResources().getString(
				R.string.sports));

		// This one list instance is shared by every group without children. Adding to it through
		// any key would give that child to all of those groups.
		List<String> empty = new ArrayList<String>();

		// The order from here down is the menu order. Top story comes first and videos last, 29
		// put calls in all. The map holds 29 groups only if every title resolves to distinct text.
		// A repeated title would replace the earlier value but keep its original position.
		expandableListDetail.put(
				context.getResources().getString(
						R.string.topstory), empty);
		expandableListDetail.put(
				context.getResources().getString(
						R.string.latestnews), empty);

		expandableListDetail.put(
				context.getResources().getString(
						R.string.kerala), empty);
		expandableListDetail.put(
				context.getResources().getString(
						R.string.india), empty);
		expandableListDetail.put(
				context.getResources().getString(
						R.string.world), empty);
		// Entertainment is the first group that has children.
		expandableListDetail.put(
				context.getResources()
						.getString(
								R.string.entertainment),
				entertaintment);
		expandableListDetail.put(
				context.getResources().getString(
						R.string.lifestyle), empty);
		expandableListDetail.put(
				context.getResources().getString(
						R.string.sports), empty);
		expandableListDetail.put(
				context.getResources().getString(
						R.string.business), empty);
		expandableListDetail.put(
				context.getResources().getString(
						R.string.environment), empty);
		// Regional gets the fourteen districts built above.
		expandableListDetail.put(
				context.getResources().getString(
						R.string.regional), regional);

		expandableListDetail
				.put(context.getResources().getString(
						R.string.travel), empty);

		expandableListDetail.put(
				context.getResources().getString(
						R.string.astrology), empty);
		expandableListDetail.put(
				context.getResources().getString(
						R.string.pravasi), pravasi);

		expandableListDetail.put(
				context.getResources().getString(
						R.string.career), career);

		expandableListDetail.put(
				context.getResources().getString(
						R.string.trending), empty);
		expandableListDetail.put(
				context.getResources().getString(
						R.string.ruchi), empty);
		expandableListDetail.put(
				context.getResources().getString(
						R.string.science), empty);
		expandableListDetail.put(
				context.getResources().getString(
						R.string.agriculture), empty);
		expandableListDetail
				.put(context.getResources().getString(
						R.string.tech), empty);

		expandableListDetail
				.put(context.getResources().getString(
						R.string.crime), empty);

		expandableListDetail.put(
				context.getResources().getString(
						R.string.health), empty);
		expandableListDetail
				.put(context.getResources().getString(
						R.string.auto), empty);
		expandableListDetail
				.put(context.getResources().getString(
						R.string.literature),
						empty);
		expandableListDetail
				.put(context.getResources().getString(
						R.string.women), empty);
		expandableListDetail
				.put(context.getResources().getString(
						R.string.veedu), empty);
		expandableListDetail.put(
				context.getResources().getString(
						R.string.ayurveda), empty);

		// Photo gallery is the last group with children. Only videos follows it.
		expandableListDetail.put(
				context.getResources().getString(
						R.string.photogallery),
				gallery);
		expandableListDetail
				.put(context.getResources().getString(
						R.string.videos), empty);

		return expandableListDetail;
	}
}
