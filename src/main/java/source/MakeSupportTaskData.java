/*
 * Loads one lesson's task list from a text file and turns it into Items records for themes and
 * tasks. The constructor runs init_datas to read the lines and count them, sizes and fills the
 * arrays, then calls set_item_data for themes before tasks, because parsing a task increments the
 * counter of its matching theme. Each task's detail file is parsed later, and only once, by
 * read_task_details through check_text. Clear flags are read from a companion "_clear.txt" file
 * and written back as Shift_JIS, and sendtimeData writes a timestamped message to the console and
 * the action log.
 */
package source;

import java.awt.Color;
import java.awt.Image;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.Calendar;

public class MakeSupportTaskData {
	//パス関係
	String file_add = "";
	String questionDir;
	String questionFilename;

	//題材のデータ
	int list_num;

	/**
	 * One record type serves both uses: for a theme, num counts its tasks; for a task, id is its
	 * 1-based position among the tasks of the theme with the same level.
	 */
	class Items{
		int x;
		int y;
		int width;
		int hight;
		int posx;
		int posy;
		String goal;
		int no;
		int num;//題材ではタスクの数
		int id;//題材内の何番目か

		int level;//レベル：タスクは問題の難易度，題材は単元の難易度
		int exp;

		boolean clear;
		int click_num;

		Color color;

		int open_condition[];
		int open;//解放条件

		boolean canopen;
		int max_page;
		int max_fig;
		int max_que;
		int fig_num;

		int page;
		boolean  read;
		int page_fig[];
		String fig_name[];
		String p_str[][];

		int line_max;

		String que_ans[][];

		Image image;

		//タスク別情報・種別
		String pictype;
		String result_txt;
		int result_len;
		String meaning_txt;
		int meaning_len;
		int importance;

		String Assigntext_name;
		String AssignMiningname;
		String AssignVisualizationname;

	}
	//文字列系
	int task_num = 0;//全タスクの数
	String[] input_task;//全タスクの読み込みデータ
	String[] input_String;//テキストファイルの指定行

	//settings
	Color base_color = new Color(0, 255, 255);
	Color click_color = new Color( 65, 105, 225);
	Color clear_color = Color.pink;
	Color thema_color = new Color(240, 255, 255);

	//Control object
	Control control;

	//Support objects
	Support support;



	/**
	 * A run of 0 parses input_task into task[]; any other value parses input_thema into theme[].
	 * Task fields split on commas are: 0 number, 1 goal, 2 exp, 3 level, 5 open condition and 6
	 * picture type; field 4 is not read here.
	 */
	void set_item_data(int run){
		String element[];
		//for文で要素取得
		if( run == 0 ){
			for(int i=0; i<input_task.length; i++){
				//取得
				element = input_task[i].split(",", 0);
			

				
				task[i].color = base_color;
				task[i].no = Integer.parseInt(element[0]);
				task[i].goal = element[1];
				task[i].exp = Integer.parseInt(element[2]);
				task[i].level = Integer.parseInt(element[3]);

				// The first theme with an equal level gets its num incremented, and that count
				// becomes the task's id, so two level-2 tasks get ids 1 and 2; a task whose level
				// matches no theme keeps id 0.
				for(int j=0; j<input_thema.length; j++){
					if(theme[j].level == task[i].level){
						theme[j].num++;
						task[i].id = theme[j].num;
						break;
					}
				}


				//clear
				if(input_task.length == input_clear.length){
					if(input_clear[i].equals("1")){
						task[i].clear = true;
						task[i].color = clear_color;
					}else{
						task[i].clear = false;
					}
				}else{
					task[i].clear = false;
				
				}

				//解放条件の取得
				task[i].open = Integer.parseInt(element[5]);

				//clickの数
				task[i].click_num = 0;
				task[i].posy = 0;
				task[i].read = false;
				task[i].canopen = false;

				task[i].pictype = element[6].trim();


			}

		}else{
			// Theme fields are 1 level and 2 goal; the colour is chosen by level modulo 4, so
			// level 5 takes index 1.
			Color[] thema_color = new Color[4];
			thema_color[0] = new Color(255, 250, 205);
			thema_color[1] = new Color(255, 240, 245);
			thema_color[2] = new Color(240, 255, 240);
			thema_color[3] = new Color(240, 248, 255);

			for(int i=0; i<input_thema.length; i++){
				element = input_thema[i].split(",", 0);

				theme[i].goal = element[2];
				theme[i].num = 0;
				theme[i].level = Integer.parseInt(element[1]);
				theme[i].exp = 0;

				theme[i].color = thema_color[theme[i].level%4];

				//clickの数
				theme[i].click_num = 0;
				theme[i].posy = 0;

			}

		}

	}

	//要素の設定
	Items theme[];
	Items task[];

	int thema_num = 0;
	String input_thema[];//単元の情報を読み込み
	String input_clear[];//クリア情報の読み込み


	int classstage_num = 0;
	/**
	 * init_datas must run before the arrays are allocated because it sets task_num and thema_num,
	 * which size them.
	 */
	MakeSupportTaskData(Control c, Support s, int cl, int level, String name, String fname){

		//Control
		control = c;

		//Support
		support = s;

		//授業の一連の回数
		classstage_num = cl;

		//各授業のデータパスの作成
		questionDir = name;
		questionFilename = fname;
		// Every data path is built from this base: the control's absolutePath, then "source", then
		// the lesson directory.
		file_add = c.absolutePath + "source" + File.separator + questionDir + File.separator;


		//各種データの設定
		init_datas(classstage_num);

		//Item 用意
		task = new Items[task_num];
		theme = new Items[thema_num];
		for(int i=0; i<task_num; i++){
			task[i] = new Items();
		}
		for(int i=0; i<thema_num; i++){
			theme[i] = new Items();
		}

		set_item_data(1);//Thema data
		set_item_data(0);//Task data

	}


	//データ読み込み
	void init_datas(int n){

		// Two passes are made: the first counts lines, and the second copies them into the two
		// arrays in file order; a line containing "Mission" anywhere is a theme, and every other
		// line is a task.
		input_String = FILEIO.TextFileAllReadCodeArray(new File(file_add + questionFilename + support.classstage[n] + ".txt"));
		//タスクの総数把握
		for(int i=0; i<input_String.length; i++){
			if(input_String[i].indexOf("Mission") != -1){
				thema_num++;
			}else{
				task_num++;
			}
		}

		//データの割り振り
		int t_num = 0;
		int y_num = 0;
		input_task = new String[task_num];
		input_thema = new String[thema_num];
		for(int i=0; i<input_String.length; i++){
			if(input_String[i].indexOf("Mission") == -1){
				input_task[t_num] = input_String[i];
				t_num++;
			}else{
				input_thema[y_num] = input_String[i];
				y_num++;
			}
		}

		//クリア情報の読み込み
		input_clear = FILEIO.TextFileAllReadCodeArray(new File(file_add + questionFilename + support.classstage[n] + "_clear.txt"));



	}

	/**
	 * The read flag is set before loading, so later calls for the same task return at once; the
	 * detail file is named after the task's no inside the stage folder chosen by
	 * support.classstage_num. It overwrites input_String, which check_text then parses.
	 */
	void read_task_details(int task_number){

		if(task[task_number].read){
			return;
		}else{
			task[task_number].read = true;
		}

		//テキストデータの読み込み
		input_String = FILEIO.TextFileAllReadCodeArray( new File(file_add + support.classstage[ support.classstage_num ] + File.separator + task[task_number].no + ".txt") );


		check_text(task_number);

	}

	/**
	 * Markers are tested in the order "page", "fig,", "question,", "answer,", "RMI,",
	 * "AssignTool,", using indexOf, so a marker anywhere in a line counts and the first match
	 * wins; every other line is body text tagged with the number of page markers seen so far.
	 */
	void check_text(int task_number){
		//テキストの情報の解析
		String page_number = "";//各ページの図の枚数
		String fig_name = "";
		String que = "";
		String ans = "";

		String buf;
		String buf2;

		//一時カウンタ
		int max_fig_num = 0;
		int tc = 0;

		//配列の準備
		task[task_number].p_str = new String[input_String.length][2];

		for(int i=0; i<input_String.length; i++){
			//pageの検知(情報を1テキストずつの解析)
			if(input_String[i].indexOf("page") != -1){
				task[task_number].max_page++;
				// Each "page" line closes the current figure count; for fig, page, fig, fig the
				// string becomes "1," here and "1,2," after the final append, filling max_page+1 =
				// 2 entries.
				page_number = page_number + Integer.toString(max_fig_num) + ",";
				max_fig_num = 0;
			//図の情報
			}else if(input_String[i].indexOf("fig,") != -1){
				buf = input_String[i];
				task[task_number].max_fig++;
				max_fig_num++;//本文のための図
				// Values are joined with commas and split on commas again later, so a value
				// holding a comma would shift every entry after it.
				fig_name = fig_name + buf.substring(buf.indexOf(",")+1) + ",";
			//問題文の情報
			}else if(input_String[i].indexOf("question,") != -1){
				buf = input_String[i];
				task[task_number].max_que++;
				que = que + buf.substring(buf.indexOf(",")+1) + ",";
			//タスクの答え情報
			}else if(input_String[i].indexOf("answer,") != -1){
				buf = input_String[i];
				ans = ans + buf.substring(buf.indexOf(",")+1) + ",";
			//RMIの情報
			}else if(input_String[i].indexOf("RMI,") != -1){
				buf = input_String[i];

				String buf3 = "";
				String buf4 = "";
				String buf5 = "";
				String buf6 = "";
				String bufa = "";

				task[task_number].meaning_txt = "";
				task[task_number].meaning_txt = "";

				// The text after the first comma has the form result:len/meaning:len/importance;
				// for "RMI,abc:3/def:/2" this gives result "abc", length 3, meaning "def", length
				// 0 and importance 2, since an empty number becomes 0.
				buf = buf.substring( buf.indexOf(",") + 1 );
				buf2 = buf.substring( 0, buf.indexOf("/") );
				buf = buf.substring( buf.indexOf("/") + 1);
				buf3 = buf.substring( 0, buf.indexOf("/") );
				buf = buf.substring( buf.indexOf("/") + 1);
				buf4 = buf;

				buf5 = buf2.substring( 0, buf2.indexOf(":") );
				buf6 = buf2.substring( buf2.indexOf(":") + 1 );
				bufa = buf3.substring( 0, buf3.indexOf(":") );
				buf = buf3.substring( buf3.indexOf(":") + 1 );

				task[task_number].result_txt = buf2.substring( 0, buf2.indexOf(":") );
				if( buf6.equals("") ){
					task[task_number].result_len = 0;
				}else{
					task[task_number].result_len = Integer.parseInt( buf6 );
				}

				task[task_number].meaning_txt = buf3.substring( 0, buf3.indexOf(":") );
				if( buf.equals("") ){
					task[task_number].meaning_len = 0;
				}else{
					task[task_number].meaning_len = Integer.parseInt( buf );
				}

				if( buf4.equals("") ){
					task[task_number].importance = 0;
				}else{
					task[task_number].importance = Integer.parseInt( buf4 );
				}

			}else if(input_String[i].indexOf("AssignTool,") != -1){
				buf = input_String[i];
				// The text after the comma is split at its first slash into the mining name and
				// the visualization name.
				buf = buf.substring( buf.indexOf(",") + 1 );

				task[task_number].AssignMiningname = "";
				task[task_number].AssignVisualizationname = "";
				task[task_number].AssignMiningname = buf.substring( 0, buf.indexOf("/") );
				task[task_number].AssignVisualizationname = buf.substring( buf.indexOf("/") + 1);


			}else{
			//テキストデータ
				task[task_number].p_str[tc][0] = Integer.toString(task[task_number].max_page);
				task[task_number].p_str[tc][1] = input_String[i];
				tc++;
			}

		}

		task[task_number].line_max = tc;


		page_number = page_number + Integer.toString(max_fig_num) + ",";

		// There is one more page slot than page markers because figures before the first marker
		// form segment 0; que_ans also has one spare row.
		task[task_number].page_fig = new int[task[task_number].max_page+1];//各ページの本文のための図の枚数
		task[task_number].fig_name = new String[task[task_number].max_fig];
		task[task_number].que_ans = new String[task[task_number].max_que+1][3];//答えはT F


		String ele[];
		//copy
		ele = page_number.split(",", 0);
		for(int i=0; i<task[task_number].max_page+1; i++){
			task[task_number].page_fig[i] = Integer.parseInt(ele[i]);
		}


		//ファイル名のパス
		ele = fig_name.split(",", 0);
		for(int i=0; i<task[task_number].max_fig; i++){
			task[task_number].fig_name[i] = ele[i];
		}

		//設問と回答
		String ele2[];
		ele = que.split(",", 0);
		ele2 = ans.split(",", 0);



		// Answers pair with questions by order, so there must be at least max_que answer lines;
		// every question starts marked "F".
		for(int i=0; i<task[task_number].max_que; i++){
			task[task_number].que_ans[i][0] = ele[i];
			task[task_number].que_ans[i][1] = ele2[i];
			task[task_number].que_ans[i][2] = "F";
		}


	}

	//////////タスクのクリア情報用//////////
	//初期化
	void initializeClearList(int n){
		// Writes one "0" per task line and echoes each to the console, so the next load finds a
		// clear file of matching length; an IOException is only printed.
		try {
			PrintWriter pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(
		    new FileOutputStream(file_add + questionFilename + support.classstage[n] + "_clear.txt"), "Shift_JIS")));
		 
		    for (int i=0; i<input_task.length; i++) {
		    	pw.println("0");	
		    	System.out.println("0");
		    }
		    pw.close();
		 
		    } catch (IOException e) { System.out.println(e); }
	}

	//保存
	void preserve_clear_list(int n){
		// Writes "1" for each cleared task and "0" otherwise, in task order, which is the format
		// set_item_data reads back.
		try {
			PrintWriter pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(
		    new FileOutputStream(file_add + questionFilename + support.classstage[n] + "_clear.txt"), "Shift_JIS")));
		 

		    for (int i=0; i<input_task.length; i++) {
		    	if( task[i].clear ){
		    		pw.println("1");	
		    	}else{
		    		pw.println("0");
		    	}
	 
		    }
			
		    pw.close();
		 
		    } catch (IOException e) { System.out.println(e); }
	}

	//時間記録の出力と行動ログへの書き込み
	void sendtimeData(int n, String s){
		// Builds a timestamp whose parts are padded to two digits, adds the version and stage name
		// in brackets, prints it with the message, and sends the same text to the action log
		// prefixed with "SUPPORT*".
		String re_str_f = "";
		String re_str = "";

		Calendar c = Calendar.getInstance();
		DecimalFormat dformat = new DecimalFormat("00");
		int y = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added to give the calendar month.
		int m = c.get(Calendar.MONTH) + 1;
		int d = c.get(Calendar.DATE);
		int h = c.get(Calendar.HOUR_OF_DAY);
		int mi = c.get(Calendar.MINUTE);
		int s2 = c.get(Calendar.SECOND);

		System.out.print(dformat.format(y)+"/"+dformat.format(m)+"/"+dformat.format(d)+" ");
		System.out.print(dformat.format(h)+":"+dformat.format(mi)+":"+dformat.format(s2)+ " ");
		System.out.print("["+support.ver+":"+support.classstage[n]+"]"+"  ");
		System.out.println(s);

		re_str_f = re_str_f + dformat.format(y)+"/"+dformat.format(m)+"/"+dformat.format(d)+" ";
		re_str_f = re_str_f + dformat.format(h)+":"+dformat.format(mi)+":"+dformat.format(s2)+ " ";
		re_str_f = re_str_f + "["+support.ver+":"+support.classstage[n]+"]"+"  ";

		re_str = re_str_f + s;

		ACTIONLOG.writeActionLog("SUPPORT*" + re_str);


	}

}
