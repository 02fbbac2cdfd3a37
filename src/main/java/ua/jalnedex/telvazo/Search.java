/*
 * Lets the user search the bundled data files of the current language (PDD sections, signs,
 * markings and penalties) for a typed word, and lists the matches in four sections. The find
 * button hides the keyboard, locks the input and starts NewPddSearch. Each task starts the next
 * one from its onPostExecute, so the sections fill one after another, and only the penalty task
 * unlocks the input. Each task counts the occurrences of the word per entry and gives titles plus
 * "found N" labels to a SearchAdapter. The click handlers open a detail screen built from al1, al4
 * or the row text, and pass lastFind along.
 */
package ua.jalnedex.telvazo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import ua.jalnedex.telvazo.transend.GaiActivity;
import ua.jalnedex.telvazo.transend.Pdd;
import ua.jalnedex.telvazo.transend.Razmetka;
import ua.jalnedex.telvazo.transend.Znak;
import ua.jalnedex.telvazo.util.Extra;
import ua.jalnedex.telvazo.util.JSONencoding;
import ua.jalnedex.telvazo.util.NestedListView;
import ua.jalnedex.telvazo.util.Util;

public class Search extends Fragment {
	EditText edittext;
	Button findBtn;
	TextView result;
	TextView pddTitle;
	TextView znakTitle;
	TextView razmTitle;
	TextView penaltyTitle;
	TextView empty1;
	TextView empty2;
	TextView empty3;
	TextView empty4;
	ScrollView scrollView;
	NestedListView lv1;
	NestedListView lv2;
	NestedListView lv3;
	NestedListView lv4;
	ProgressBar pb1;
	ProgressBar pb2;
	ProgressBar pb3;
	ProgressBar pb4;
	View rootView;

	/**
	 * Entry maps behind each list. al1 and al4 are replaced as a whole in their task's
	 * onPostExecute. al2 and al3 are cleared and refilled on the worker thread.
	 */
	ArrayList<HashMap<String, String>> al1 = new ArrayList<>();
	ArrayList<HashMap<String, String>> al2 = new ArrayList<>();
	ArrayList<HashMap<String, String>> al3 = new ArrayList<>();
	ArrayList<HashMap<String, String>> al4 = new ArrayList<>();
	/**
	 * The adapters survive with the retained instance, so onCreateView can reattach them to new
	 * views. Before the first search they are null, and the lists start without an adapter.
	 */
	SearchAdapter sa1;
	SearchAdapter sa2;
	SearchAdapter sa3;
	SearchAdapter sa4;
	private TextView sovet;
	Handler mHandler = new Handler();

    /**
     * Word of the last search started, passed to every detail screen as the "findWord" extra. It
     * is set before the tasks run, so clicks during a search already carry the new word.
     */
    private String lastFind = "";
	private String lang = "";
	/**
	 * Written only by changeLang on the UI thread. The worker threads read it to choose the
	 * Russian or Ukrainian "found" label.
	 */
	boolean isRU = false;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
	    // Keeps this fragment object, with its lists and adapters, across activity recreation,
	    // while the views are inflated anew each time.
	    setRetainInstance(true);
		rootView = inflater.inflate(R.layout.search_fragment, container,
				false);
		sovet = (TextView)rootView.findViewById(R.id.textView15);
		findBtn = (Button)rootView.findViewById(R.id.button1);
		result = (TextView)rootView.findViewById(R.id.textView2);
		pddTitle = (TextView)rootView.findViewById(R.id.textView3);
		znakTitle = (TextView)rootView.findViewById(R.id.TextView01);
		razmTitle = (TextView)rootView.findViewById(R.id.razmetka);
		penaltyTitle = (TextView)rootView.findViewById(R.id.penalty);
		scrollView = (ScrollView)rootView.findViewById(R.id.scrollView1);
		empty1 = (TextView)rootView.findViewById(R.id.textView12);
		empty2 = (TextView)rootView.findViewById(R.id.textView13);
		empty3 = (TextView)rootView.findViewById(R.id.textView14);
        empty4 = (TextView)rootView.findViewById(R.id.penalty_empty);
		edittext = (EditText)rootView.findViewById(R.id.editText1);
		pb1 = (ProgressBar)rootView.findViewById(R.id.progressBar1);
		pb2 = (ProgressBar)rootView.findViewById(R.id.progressBar2);
		pb3 = (ProgressBar)rootView.findViewById(R.id.progressBar3);
        pb4 = (ProgressBar)rootView.findViewById(R.id.progressBar_penalty);
		// Runs after the label views are found, which it needs, so the labels match the stored
		// language from the first frame.
		changeLang();
		final FragmentChangeActivity fca=(FragmentChangeActivity)getActivity();
		fca.setMain(false,null);
		fca.setSearchBar();
		// The activity's language toggle first switches the stored language, then relabels this
		// screen. Results already shown are not searched again.
		fca.change.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fca.changeLang();
				changeLang();
			}

		});
		lv1 = (NestedListView)rootView.findViewById(R.id.listView1);
		lv1.setAdapter(sa1);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {
				// The PDD file of the current language is parsed again on every click to check
				// that the clicked number exists.
				Intent i = new Intent(getActivity(), Pdd.class);
				int cat=1;
				ArrayList<HashMap<String, String>>arrPddTitle=new ArrayList<>();
				if(Util.getLangues(getActivity().getBaseContext()).equals(Util.RU)){
					arrPddTitle=JSONencoding.DecodingPDD(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_pdd_ru.json")));
				}else{
					arrPddTitle=JSONencoding.DecodingPDD(JSONencoding.toJSONArray(Extra.getFile(getActivity(), "api_pdd_uk.json")));
				}
				// If no section number matches, cat stays 1 and the first section is opened.
				for(int j=0;j<arrPddTitle.size();j++){
					// Matches by the "number" field of the clicked entry in al1. For example, if
					// al1[arg2] has number "5" and the file has a section "5", then cat becomes 5.
					// parseInt throws if a matching number is not numeric.
					if(arrPddTitle.get(j).get("number").equals(al1.get(arg2).get("number"))){
						cat=Integer.parseInt(al1.get(arg2).get("number"));
					}
				}
				i.setData(Uri.parse("pdd:///pdd/"+cat+"/"));
                i.putExtra("findWord", lastFind);
				getActivity().startActivity(i);
				}});

		lv2 = (NestedListView)rootView.findViewById(R.id.listView2);
		lv2.setAdapter(sa2);
		lv2.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {
				Intent i = new Intent(getActivity(), Znak.class);
				TextView tv = (TextView) arg1.findViewById(R.id.textView1);
				String title = tv.getText().toString();
				String cat = title.substring(0, title.indexOf("."));
				String subcat = title.substring(cat.length(), title.indexOf(" "));
				i.setData(Uri.parse("znaki:///znaki/"+cat+"/"+cat+"."+title.substring(cat.length()+1, title.indexOf(" "))));
                i.putExtra("findWord", lastFind);
				getActivity().startActivity(i);
				}});
		lv3 = (NestedListView)rootView.findViewById(R.id.listView3);
		lv3.setAdapter(sa3);
		lv3.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {
				TextView tv = (TextView) arg1.findViewById(R.id.textView1);
				String title = tv.getText().toString();
				Intent i = new Intent(getActivity(), Razmetka.class);
				String cat = title.substring(9, title.indexOf("."));
				String subcat = title.substring(cat.length()+9+1, title.length());
				i.setData(Uri.parse("razmetka:///razmetka/"+cat+"/"+cat+"."+subcat));
                i.putExtra("findWord", lastFind);
				getActivity().startActivity(i);
				}});
        lv4=(NestedListView)rootView.findViewById(R.id.lw_penalty);
        lv4.setAdapter(sa4);
        lv4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes al4, which GaiSearch sorted in the same order as the list
                // rows.
                startActivity(GaiActivity.getIntent(getContext(),lastFind,al4.get(i)));
            }
        });
		Button find = (Button)rootView.findViewById(R.id.button1);
		find.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// An empty field only shows an error. No task starts and the progress bars stay
				// hidden.
				if(edittext.getText().length()==0){
					edittext.setError("Пусто");
				}
				else{
					InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
					// The field is disabled here and stays disabled until GaiSearch ends, so every
					// later stage reads the same text again from edittext.
					lastFind = edittext.getText().toString();
					edittext.setEnabled(false);
					changeLang();
					new NewPddSearch().execute(edittext.getText().toString());
					pb1.setVisibility(View.VISIBLE);
					pb2.setVisibility(View.VISIBLE);
					pb3.setVisibility(View.VISIBLE);
                    pb4.setVisibility(View.VISIBLE);
				}
			}});
		return rootView;
	}

	private void afterDotSortPDD(ArrayList<String> titles) {
		String afterDot = null;
		String decimal = null;
		for (int i = 0; i < titles.size(); i++) {
		}
		boolean res = true;
		int i = 1;
		while (res) {
			afterDot = titles.get(i).substring(6, titles.get(i).length());
			decimal = afterDot.substring(afterDot.indexOf(".") + 1,
					afterDot.length());
			int dec1 = Integer.parseInt(decimal);
			String afterDotPrev = titles.get(i - 1).substring(6,
					titles.get(i - 1).length());
			decimal = afterDot.substring(afterDotPrev.indexOf(".") + 1,
					afterDotPrev.length());
			int dec0 = Integer.parseInt(decimal);
			if (dec0 > dec1) {
				String first = titles.get(i - 1);
				titles.add(i - 1, titles.get(i));
				titles.add(i, first);
				res = true;
			} else {
				res = false;
			}
			if (i > titles.size() && res) {
				i = 1;
			}
			i++;
		}
	}

	/**
	 * Sets the hint, button and section headers for the stored language. Anything other than RU
	 * gets the Ukrainian texts. It also sets isRU, which the tasks read later.
	 */
	private void changeLang() {
		if (Util.getLangues(getActivity()).equals(Util.RU)) {
			sovet.setText(Html.fromHtml("Введите поисковое слово на <u>русском</u> языке."));
			findBtn.setText("Найти");
			result.setText("Результаты поиска");
			pddTitle.setText("Разделы ПДД:");
			znakTitle.setText("Знаки:");
			razmTitle.setText("Разметка:");
			penaltyTitle.setText("Штрафы:");
			isRU = true;
		} else {
			sovet.setText(Html.fromHtml("Введіть пошукове слово <u>українською</u> мовою"));
			findBtn.setText("Знайти");
			result.setText("Результати пошуку");
			pddTitle.setText("Роздiл ПДР:");
			znakTitle.setText("Знаки:");
			razmTitle.setText("Розмітка:");
			penaltyTitle.setText("Штрафи:");
			isRU=false;
		}
	}

	/**
	 * s selects the section (1 PDD, 2 signs, 3 markings, 4 penalties). That section's "nothing
	 * found" label is shown and its list adapter is detached, so old rows disappear. Any other
	 * value changes only the button and result header texts.
	 */
	private void setEmpty(int s) {
		if (Util.getLangues(getActivity()).equals(Util.RU)) {
			switch (s) {
			case 1:
				empty1.setVisibility(View.VISIBLE);
				empty1.setText("Ничего не найдено");
				lv1.setAdapter(null);
				break;
			case 2:
				empty2.setVisibility(View.VISIBLE);
				empty2.setText("Ничего не найдено");
				lv2.setAdapter(null);
				break;
			case 3:
				empty3.setVisibility(View.VISIBLE);
				empty3.setText("Ничего не найдено");
				lv3.setAdapter(null);
				break;
            case 4:
                empty4.setVisibility(View.VISIBLE);
                empty4.setText("Ничего не найдено");
                lv4.setAdapter(null);
                break;
			}
			findBtn.setText("Найти");
			result.setText("Результаты поиска");
		} else {
			switch (s) {
			case 1:
				empty1.setVisibility(View.VISIBLE);
				empty1.setText("Нічого не знайдено");
				lv1.setAdapter(null);
				break;
			case 2:
				empty2.setVisibility(View.VISIBLE);
				empty2.setText("Нічого не знайдено");
				lv2.setAdapter(null);
				break;
			case 3:
				empty3.setVisibility(View.VISIBLE);
				empty3.setText("Нічого не знайдено");
				lv3.setAdapter(null);
				break;
            case 4:
                empty4.setVisibility(View.VISIBLE);
                empty4.setText("Нічого не знайдено");
                lv4.setAdapter(null);
                break;
			}
			findBtn.setText("Знайти");
			result.setText("Результати пошуку");
		}
	}

	/**
	 * First stage of the chain. It counts, per PDD section, the hits of the word across all law
	 * entries linked to that section.
	 */
	class NewPddSearch extends AsyncTask<String, String, String> {
		ArrayList<HashMap<String, String>> found = new ArrayList<>();
		/**
		 * Filled in when the task is built, which needs the fragment to be attached. Each later
		 * stage is built only after its caller's null check on getActivity().
		 */
		Context context = getActivity().getApplicationContext();
		ArrayList<String> titles = new ArrayList<>();
		ArrayList<String> texts = new ArrayList<>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// hide "nothing found" labels and lock the input
			empty1.setVisibility(View.GONE);
			empty2.setVisibility(View.GONE);
			empty3.setVisibility(View.GONE);
            empty4.setVisibility(View.GONE);
			edittext.setEnabled(false);
		}

		@Override
		protected String doInBackground(String... strings) {
			// If the language is neither RU nor UK, temp stays empty, every count stays 0, and the
			// section is reported as empty.
			ArrayList<HashMap<String, String>>temp=new ArrayList<>();
			if (Util.getLangues(context).equals(Util.RU)) {
				temp= JSONencoding.DecodingLawAll(JSONencoding.toJSONArray(Extra.getFile(context, "api_law_ru.json")));
			}else if (Util.getLangues(context).equals(Util.UK)){
				temp= JSONencoding.DecodingLawAll(JSONencoding.toJSONArray(Extra.getFile(context, "api_law_uk.json")));
			}
			int count=0;
			ArrayList<HashMap<String, String>>arrPddTitle=new ArrayList<>();
			if (Util.getLangues(context).equals(Util.RU)) {
				arrPddTitle=JSONencoding.DecodingPDD(JSONencoding.toJSONArray(Extra.getFile(context, "api_pdd_ru.json")));
			}else{
				arrPddTitle=JSONencoding.DecodingPDD(JSONencoding.toJSONArray(Extra.getFile(context, "api_pdd_uk.json")));
			}
			for (int i = 0; i < arrPddTitle.size(); i++) {
				count=0; //обнуляем счетчик
				for(int j=0;j<temp.size();j++){
					// Links a law entry to a section by list position, not by the section's own
					// number field. Section i matches entries whose "pdd" equals i+1, so the first
					// section collects entries with "pdd" "1".
					if(temp.get(j).get("pdd").equals(String.valueOf(i+1))){
						int t=0;
						String text = temp.get(j).get("text");
						if(text.contains(strings[0])){ // считаем, сколько раз встречается искомое слово
							// Counts occurrences that do not overlap, because each next search
							// starts one word length past the last hit. Searching "aa" in "aaaa"
							// gives 2, and in "aaa" gives 1.
							int pos=text.indexOf(strings[0]);
							while(pos!=-1){
								t++;
								pos=temp.get(j).get("text").indexOf(strings[0], strings[0].length()+pos);
							}
						}

						count=count+t;
					}
				}
				// Sections with no hits are left out, and found and titles gain entries together,
				// which keeps click positions aligned.
				if(count>0) {
					found.add(arrPddTitle.get(i));
					titles.add(arrPddTitle.get(i).get("title"));
					if (isRU) {
						texts.add("Найдено " + String.valueOf(count));
					} else {
						texts.add("Знайдено " + String.valueOf(count));
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// The screen was left during the search: nothing is shown and no next stage starts.
			if (getActivity() == null) return;
			// Replacing al1, rather than changing it, makes the click handler see exactly the list
			// that backs the new adapter.
			al1 = found;
			pb1.setVisibility(View.GONE);
			if (!titles.isEmpty()) {
				sa1 = new SearchAdapter(titles, texts, getActivity(), Util.getLangues(getActivity()));
				lv1.setAdapter(sa1);
			} else {
				setEmpty(1);
			}
			pb1.setVisibility(View.GONE);

			// Starts the next stage on the UI thread, so the sign search begins only after this
			// section is shown.
			new ZnakiSearch().execute(edittext.getText().toString());
		}
	}

	/**
	 * Second stage: finds signs whose "description" contains the word, and lists them by their
	 * "image_alt", sorted.
	 */
	class ZnakiSearch extends AsyncTask<String, String, String> {
		Context context = getActivity().getApplicationContext();
		String title, text;
		ArrayList<String> titles = new ArrayList<>();
		ArrayList<String> texts = new ArrayList<>();

		@Override
		protected String doInBackground(String... params) {
			try {
				// al2 is cleared on the worker thread and refilled here, in file order. Only
				// titles and texts are sorted later.
				al2.clear();
				ArrayList<HashMap<String, String>>temp=null;
				if (Util.getLangues(context).equals(Util.RU)) {
					temp= JSONencoding.DecodingSign(JSONencoding.toJSONArray(Extra.getFile(context, "api_signs_ru.json")));
				}else if(Util.getLangues(context).equals(Util.UK)){
					temp= JSONencoding.DecodingSign(JSONencoding.toJSONArray(Extra.getFile(context, "api_signs_uk.json")));
				}
				int posit=0;
				for(int j=0;j<temp.size();j++){
					int t=0;
					// A description without the word gives -1 and the entry is skipped. Otherwise
					// hits are counted the same way as in the PDD stage.
					posit=temp.get(j).get("description").indexOf(params[0]);
					if(posit>-1){ // считаем, сколько раз встречается искомое слово
						while(posit>=0){
							if(posit>-1){
								t++;
							}
							posit=temp.get(j).get("description").indexOf(params[0], params[0].length()+posit);
						}
						al2.add(temp.get(j));
						title=temp.get(j).get("image_alt");
						titles.add(title);
						if(isRU){
							texts.add("Найдено "+String.valueOf(t));
						}else{
							texts.add("Знайдено "+String.valueOf(t));
						}
					}
				}
				// Maps each title to its label so labels can follow the titles after sorting. If
				// two entries share a title, the later label overwrites the earlier one, and both
				// rows show it.
				HashMap<String, String> hm = new HashMap<>();
				for (int j = 0; j < titles.size(); j++) {
					hm.put(titles.get(j), texts.get(j));
				}
				Collections.sort(titles);
				texts.clear();
				for (int j = 0; j < titles.size(); j++) {
					texts.add(hm.get(titles.get(j)));
				}
				titles.size();
				texts.size();
				al2.size();

			} catch (Exception e) {
				System.out.println("Exp=" + e);
			}
			return null;
		}

		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				sa2.set(title, text);
			}
		};

		@Override
		protected void onPostExecute(String result) {
			// If the fragment was detached, the chain stops here, and the input stays disabled.
			if (getActivity() == null) return;
			pb2.setVisibility(View.GONE);
			if (!titles.isEmpty()) {
				sa2 = new SearchAdapter(titles, texts, getActivity(), Util.getLangues(getActivity()));
				lv2.setAdapter(sa2);
			} else {
				setEmpty(2);
			}
			pb2.setVisibility(View.GONE);

			// Reads the word from the disabled field, which still holds the text of this search.
			new RazmetkaSearch().execute(edittext.getText().toString());

			super.onPostExecute(result);
		}
	}

	/**
	 * Third stage: the same count-and-sort steps as the sign stage, run over the markings file,
	 * with results in al3 and lv3.
	 */
	class RazmetkaSearch extends AsyncTask<String, String, String> {
		Context context = getActivity().getApplicationContext();
		String title, text;
		ArrayList<String> titles = new ArrayList<>();
		ArrayList<String> texts = new ArrayList<>();

		@Override
		protected String doInBackground(String... params) {
			try {
				al3.clear();
				ArrayList<HashMap<String, String>> temp=null;
				if(Util.getLangues(context).equals(Util.RU)){
					temp= JSONencoding.DecodingSign(JSONencoding.toJSONArray(Extra.getFile(context, "api_marks_ru.json")));
				}else if(Util.getLangues(context).equals(Util.UK)){
					temp= JSONencoding.DecodingSign(JSONencoding.toJSONArray(Extra.getFile(context, "api_marks_uk.json")));
				}
				int posit=0;
				for(int i=0;i<temp.size();i++){
					int t=0;
					posit=temp.get(i).get("description").indexOf(params[0]);
					if(posit>-1){ // считаем, сколько раз встречается искомое слово
						while(posit>=0){
							if(posit>-1){
								t++;
							}
							posit=temp.get(i).get("description").indexOf(params[0], params[0].length()+posit);
						}
					}else{
						// Entries without the word are skipped before al3 and titles are filled,
						// so both receive an entry together.
						continue;
					}
					al3.add(temp.get(i));
					title=temp.get(i).get("image_alt");
					titles.add(title);
					if(isRU){
						texts.add("Найдено "+String.valueOf(t));
					}else{
						texts.add("Знайдено "+String.valueOf(t));
					}
				}
			} catch (Exception e) {
				System.out.println("Exp=" + e);
			}
			// Sorting runs outside the try, so it also sorts whatever was gathered before an
			// exception.
			HashMap<String, String> hm = new HashMap<>();
			for (int j = 0; j < titles.size(); j++) {
				hm.put(titles.get(j), texts.get(j));
			}
			Collections.sort(titles);
			texts.clear();
			for (int j = 0; j < titles.size(); j++) {
				texts.add(hm.get(titles.get(j)));
			}
			titles.size();
			texts.size();
			al3.size();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (getActivity() == null) return;
			pb3.setVisibility(View.GONE);
			if (!titles.isEmpty()) {
				sa3 = new SearchAdapter(titles, texts, getActivity(), Util.getLangues(getActivity()));
				lv3.setAdapter(sa3);
			} else {
				setEmpty(3);
			}
			pb3.setVisibility(View.GONE);

			new GaiSearch().execute(edittext.getText().toString());

			super.onPostExecute(result);
		}
	}
    /**
     * Last stage: searches the "types" text of each penalty, lists the matches by "st", and
     * unlocks the input when done.
     */
    class GaiSearch extends AsyncTask<String, String, String> {
        ArrayList<HashMap<String, String>> found = new ArrayList<>();
        Context context = getActivity().getApplicationContext();
        String title, text;
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> texts = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            try {
                ArrayList<HashMap<String, String>> temp=null;
                if(Util.getLangues(context).equals(Util.RU)){
                    temp= JSONencoding.DecodingPenalty(JSONencoding.toJSONArray(Extra.getFile(context, "api_penalty_ru.json")));
                }else{
                    temp= JSONencoding.DecodingPenalty(JSONencoding.toJSONArray(Extra.getFile(context, "api_penalty_uk.json")));
                }
                int posit=0;
                for(int i=0;i<temp.size();i++){
                    int t=0;
                    // A penalty without a "types" field throws here. The exception ends the loop,
                    // and only the earlier matches are kept.
                    posit=temp.get(i).get("types").indexOf(params[0]);
                    if(posit>-1){
                        while(posit>=0){
                            if(posit>-1){
                                t++;
                            }
                            posit=temp.get(i).get("types").indexOf(params[0], params[0].length()+posit);
                        }
                    }else{
                        continue;
                    }
                    found.add(temp.get(i));
                    // Each match adds the same map to found and its "st" to titles, so both lists
                    // have the same length before sorting.
                    title=temp.get(i).get("st");
                    titles.add(title);
                    if(isRU){
                        texts.add("Найдено "+String.valueOf(t));
                    }else{
                        texts.add("Знайдено "+String.valueOf(t));
                    }
                }
            } catch (Exception e) {
                System.out.println("Exp=" + e);
            }
            HashMap<String, String> hm = new HashMap<>();
            for (int j = 0; j < titles.size(); j++) {
                hm.put(titles.get(j), texts.get(j));
            }
            Collections.sort(titles);
            texts.clear();
            for (int j = 0; j < titles.size(); j++) {
                texts.add(hm.get(titles.get(j)));
            }
            titles.size();
            texts.size();
            // Sorted by "st", the same value used as the display title, so that found positions
            // match the sorted list rows the click handler indexes.
            Collections.sort(found, new Comparator<HashMap<String, String>>() {
                @Override
                public int compare(HashMap<String, String> o1, HashMap<String, String> o2) {
                    String l=o1.get("st");
                    String r=o2.get("st");
                    return l.compareTo(r);
                }
            });
            found.size();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (getActivity() == null) return;
            // Replaced even when found is empty, so a click always indexes the current results.
            al4 = found;
            if (!titles.isEmpty()) {
                sa4 = new SearchAdapter(titles, texts, getActivity(), Util.getLangues(getActivity()));
                lv4.setAdapter(sa4);
            } else {
                setEmpty(4);
            }
            pb4.setVisibility(View.GONE);
            // Ends the whole chain: only here can the user type a new word and start another
            // search.
            edittext.setEnabled(true);

            super.onPostExecute(result);
        }
    }
}
