/*
 * Keeps the player's progress for the game mode: rank, experience, coins, stamina, login streaks,
 * and use counts per button and per module, some of it in static fields that every instance
 * shares. The constructor loads the save text, which applies daily login rewards, then starts the
 * session timer and sets the stamina caps from rank. Each reward method updates counters and coins
 * and then rewrites the whole save through saveExpFile, which recomputes the category totals with
 * Exp() before writing them. The save is a fixed sequence of lines, so readTexts and saveExpFile
 * must keep the same order.
 */
package source.GameMode;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Calendar;

import source.Control;
import source.FILEIO;
import source.PopUpForInterpretation;
import source.PopUpForKnowledgeCreation;
import source.SettingData;
import source.TextData.TextData;

/**
 * Implements Runnable only so startArrangement can hand it to a thread; run has an empty body.
 */
public class ExpData implements Runnable {
    //各種パネル
	TextData text;
	/**
	 * Of these panels, itempanel.mpnumber, missionpanel.missionnumber and
	 * missionpanel.MISSIONNUMBER are read from and written to the save text.
	 */
	ItemPanel itempanel;
	CharacterPanel characterpanel;
	ShopPanel shoppanel;
	MissionPanel missionpanel;
	PopUpForKnowledgeCreation knowledge;
	Control control;
	DataPanel datapanel;
	PopUpForInterpretation interpretation;
	ExpPanel exppanel;

	/**
	 * rank is derived as exp/100+1 and exp2 as exp%100, the progress inside the current rank; coin
	 * is the currency that the reward methods add to.
	 */
	public int rank,rank2,exp,exp2,coin;
	/**
	 * Scratch outputs of the Expchange methods: each holds the score for the last count converted,
	 * and Exp() copies it into the matching slot of the array ending in 3, one slot per button or
	 * module.
	 */
	public  int control2=0;
	int control3[]={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
	int controlcount=0;
	public  int select2=0;
	int select3[]={0,0,0,0};
	int selectcount=0;
	public  int mining2=0;
	int mining3[]={0,0,0,0,0,0,0,0};
	int miningcount=0;
	public  int assist2=0;
	int assist3[]={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
	int assistcount=0;
	/**
	 * Sum of assist3, rebuilt by Exp() for the choice total; miningmodule4 and the other fields
	 * ending in 4 are sums built the same way.
	 */
	int assist4=0;
	public  int mode2=0;
	int mode3[]={0,0,0,0};
	int modecount=0;
	public  int setting2=0;
	int setting3[]={0,0,0,0};
	int settingcount=0;
	public  int knowledge2=0;
	int knowledge3[]={0,0,0,0,0};
	int knowledgecount=0;
	public  int setmodule2=0;
	int setmodule3[]={0,0,0,0};
	int setmodulecount=0;
	public  int miningmodule2=0;
	int miningmodule3[];
	int miningmodulecount=0;
	int miningmodule4=0;
	static int miningmodule5=0;
	public  int visualmodule2=0;
	int visualmodule3[];
	int visualmodulecount=0;
	int visualmodule4=0;
	static int visualmodule5=0;
	public  int miningmoduleoperation2=0;
	int miningmoduleoperation3[];
	int miningmoduleoperationcount=0;
	int miningmoduleoperation4=0;
	static int miningmoduleoperation5=0;
	public  int visualmoduleoperation2=0;
	int visualmoduleoperation3[];
	int visualmoduleoperationcount=0;
	int visualmoduleoperation4=0;
	static int visualmoduleoperation5=0;
	/**
	 * stamina is a percentage from 0 to 100 that takeStamina drains; amari is the percent taken
	 * per unit at ranks 100 to 999; stamina2 is the units left and stamina3 the unit cap set from
	 * rank.
	 */
	public static double stamina=100,amari=0;
	public static int stamina2=0;
	public static int stamina3=0;
	/**
	 * startingnumber counts program starts, loginnumber counts login days, and renzokuloginnumber
	 * is the current run of consecutive days; dayyear and daymonth hold the day of year and month
	 * from the last save, which readTexts compares with today.
	 */
	public static int startingnumber=0,loginnumber=0,renzokuloginnumber=1;
	public static int dayyear=0;
	public static int daymonth=0;
	public static int daymonthnumber=1;
	/**
	 * Use counts per control button, indexed by button number; static, so building a new instance
	 * replaces the arrays that every other reader sees.
	 */
	static int controlButtonCount[];
	int controlButtonNumber=28;
	/**
	 * Base experience per button before it is halved by use count; every control button starts at
	 * 10.
	 */
	int controlButtonExp[]={10,10,10,10,10,10,10,10,10,10,10,10,10,10,10,10,10,10,10,10,10,10,10,10,10,10,10,10};
	static int knowledgenumber=0;
	static int selectButtonCount[];
	int selectButtonNumber=4;
	int selectButtonExp[]={10,10,10,10};
	static int miningButtonCount[];
	int miningButtonNumber=8;
	int miningButtonExp[]={10,10,10,10,10,10,10,10};
	static int selectionAssistButtonCount[];
	int selectionAssistButtonNumber=20;
	/**
	 * All zero, but addExpByCount raises any value below 1 to 1, so each new assist button press
	 * still gives 1 experience.
	 */
	int selectionAssistButtonExp[]={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

	int settingButtonCount[];
	int settingButtonNumber=4;
	int settingButtonExp[]={10,10,10,10};
	int modeButtonCount[];
	int modeButtonNumber=4;
	int modeButtonExp[]={10,10,10,10};
	int knowledgeButtonCount[];
	int knowledgeButtonNumber=5;
	int knowledgeButtonExp[]={10,10,10,10,10};
	int setmoduleButtonCount[];
	int setmoduleButtonNumber=4;
	int setmoduleButtonExp[]={10,10,10,10};


	File file2;
	//マイニングモジュール，可視化モジュールの最大個数
	int maxMiningModuleNumber=100;
	/**
	 * Capacity of the module ID and count tables; new entries are appended at index
	 * miningModuleNumber or visualizationModuleNumber.
	 */
	int maxVisualizationModuleNumber=100;
	/**
	 * Parallel tables: slot i holds a module ID, how often it was selected and how often it was
	 * operated; only the first miningModuleNumber slots are live.
	 */
	int miningModuleID[];
	static int miningModuleSelectionCount[];
	static int miningModuleOperationCount[];
	static int miningModuleNumber;
	int visualizationModuleID[];
	static int visualizationModuleSelectionCount[];
	static int visualizationModuleOperationCount[];
	static int visualizationModuleNumber;
	String expFileName;
	String speechtext;
	int time1=0,time2=0,selection=0;

	/**
	 * The date fields are read once, when the instance is built, and drive the login comparisons
	 * and the saved date; hour comes from Calendar.HOUR, the 12-hour field.
	 */
	Calendar cal = Calendar.getInstance();
	public int year = cal.get(Calendar.YEAR);
	public int month = cal.get(Calendar.MONTH)+ 1;
	public int day = cal.get(Calendar.DATE);
	public int hour = cal.get(Calendar.HOUR);
	public int min = cal.get(Calendar.MINUTE);
	public int sec = cal.get(Calendar.SECOND);
	int day_of_year=cal.get(Calendar.DAY_OF_YEAR);
	/**
	 * When check is at least 1, saveExpFile subtracts 5 seconds per unit of check from the saved
	 * total time.
	 */
	int check=0;

	long startTime,endTime;

	String time;
	String[] timetext,timetext2;
	int second=0;
	static int tutorialexp;
	/**
	 * number2 is the last button number pressed of any kind, and the other two are the last mining
	 * and visualization module IDs; they start at -1 so the first press always counts. Because
	 * number2 is shared, pressing control button 3 and then select button 3 counts as a repeat.
	 */
	int number2=-1,miningID2=-1,visualizationID2=-1;
	/**
	 * Gate for addExpByknowledge, which rewards only while this is 0; control button 16 resets it.
	 */
	int knowcount=0;
	/**
	 * Interpretation count; Exp() adds 5 to expinter for each one.
	 */
	static int inputnumber=0;
	SettingData settingData;

	Thread myth;
    /**
     * totaltimeint is timeint2, the total read from the save, plus the seconds of this session.
     */
    public static int totaltimeint=0,totaltimeint2=0;
    static int timeint2=0;
    public static int lognumber=0;
    /**
     * Mirror of the operation count of mining module ID 1, added directly into expcollect.
     */
    static int collectbutton=0;
	/**
	 * Allocates all tables before readExpFile, because parsing writes into them by index.
	 * startTime is still 0 while readTexts runs, so any save triggered by login rewards adds no
	 * session time. startingnumber is raised only after loading, so the new count reaches the file
	 * at the next save.
	 */
	public ExpData(String fileName) {

		expFileName = fileName;

		controlButtonCount = new int[controlButtonNumber];
		selectButtonCount = new int[selectButtonNumber];
		miningButtonCount = new int[miningButtonNumber];
		selectionAssistButtonCount = new int[selectionAssistButtonNumber];
		miningModuleID = new int [maxMiningModuleNumber];
		miningModuleSelectionCount = new int [maxMiningModuleNumber];
		miningModuleOperationCount = new int [maxMiningModuleNumber];
		visualizationModuleID = new int [maxVisualizationModuleNumber];
		visualizationModuleSelectionCount = new int [maxVisualizationModuleNumber];
		visualizationModuleOperationCount = new int [maxVisualizationModuleNumber];
		miningmodule3 = new int [maxMiningModuleNumber];
		visualmodule3 = new int [maxVisualizationModuleNumber];
		miningmoduleoperation3 = new int [maxMiningModuleNumber];
		visualmoduleoperation3 = new int [maxVisualizationModuleNumber];

		modeButtonCount = new int[modeButtonNumber];
		settingButtonCount = new int[settingButtonNumber];
		knowledgeButtonCount = new int[knowledgeButtonNumber];
		setmoduleButtonCount = new int[modeButtonNumber];
		timetext= new String[100];

		readExpFile(new File(expFileName));
		startTime=System.nanoTime();
		startArrangement();
		startingnumber++;

		// Sets the stamina cap stamina3 from rank: 100 at rank 1000 and up, rank/10 from 100 to
		// 999 (rank 250 gives 25), and 10 below 100. The remaining units stamina2 are refilled to
		// that cap only when stamina is full at 100.
		if(rank>=1000) {
			  if(stamina==100){
				    stamina2=100;
			    }
		            stamina3=100;
		        }
			  if(rank<1000&&rank>=100) {
				  if(stamina==100){
					    stamina2=rank/10;
				    }
				  stamina3=rank/10;
			      }
			  if(rank<100) {
				  if(stamina==100){
					    stamina2=10;
				    }
			      stamina3=10;
			      }

	}

	/**
	 * Reads the file through FILEIO and passes the text to readTexts, so every load also applies
	 * the daily login checks.
	 */
	public void readExpFile(File fileExp) {
		readTexts(FILEIO.TextFileAllReadCode(fileExp));
	}

	/**
	 * Loads progress from the same path with .original appended, then writes it over the main
	 * save, so the main file becomes a copy of that baseline with today's login applied.
	 */
	public void readOriginalExpFile() {
		readExpFile(new File((expFileName) + ".original"));
		saveExpFile();
	}

	/**
	 * Reads one value or list per line in the order saveExpFile writes them. A parse error or a
	 * missing line stops reading at that point: earlier fields keep the new values, later ones
	 * keep what they held, and only a message is printed. The login and rank steps after the try
	 * run in every case.
	 */
	public void readTexts(String texts) {
		try {
			BufferedReader reader = new BufferedReader(new StringReader(texts));
			String[] expText1;
			String[] expText2;

			//程度
			rank = Integer.parseInt(reader.readLine());

			//経験値
			exp = Integer.parseInt(reader.readLine());

            coin = Integer.parseInt(reader.readLine());

            stamina = Double.parseDouble(reader.readLine());

            stamina2 = Integer.parseInt(reader.readLine());


            startingnumber=Integer.parseInt(reader.readLine());

			// Space-separated counts; index i takes token i, so a shorter line leaves the
			// remaining buttons at their previous values, and a longer one throws and ends
			// parsing.
			expText1 = reader.readLine().split(" ");
			for (int i=0; i<expText1.length; i++) {
				controlButtonCount[i] = Integer.parseInt(expText1[i]);
			}

			expText1 = reader.readLine().split(" ");
			for (int i=0; i<expText1.length; i++) {
				selectButtonCount[i] = Integer.parseInt(expText1[i]);
			}

			expText1 = reader.readLine().split(" ");
			for (int i=0; i<expText1.length; i++) {
				miningButtonCount[i] = Integer.parseInt(expText1[i]);
			}

			expText1 = reader.readLine().split(" ");
			for (int i=0; i<expText1.length; i++) {
				selectionAssistButtonCount[i] = Integer.parseInt(expText1[i]);
			}

			expText1 = reader.readLine().split(" ");
			for (int i=0; i<expText1.length; i++) {
				settingButtonCount[i] = Integer.parseInt(expText1[i]);
			}

			expText1 = reader.readLine().split(" ");
			for (int i=0; i<expText1.length; i++) {
				modeButtonCount[i] = Integer.parseInt(expText1[i]);
			}

			expText1 = reader.readLine().split(" ");
			for (int i=0; i<expText1.length; i++) {
				knowledgeButtonCount[i] = Integer.parseInt(expText1[i]);
			}

			expText1 = reader.readLine().split(" ");
			for (int i=0; i<expText1.length; i++) {
				setmoduleButtonCount[i] = Integer.parseInt(expText1[i]);
			}

			// Comma-separated pairs of ID and count; the number of pairs sets miningModuleNumber.
			// A save written with no modules holds a single 0 0 pair, so it reloads as one module
			// with ID 0.
			expText1 = reader.readLine().split(",");
			miningModuleNumber = expText1.length;
			for (int i=0; i<miningModuleNumber; i++) {
				expText2 = expText1[i].split(" ");
				miningModuleID[i] = Integer.parseInt(expText2[0]);
				miningModuleSelectionCount[i] = Integer.parseInt(expText2[1]);
			}

			expText1 = reader.readLine().split(",");
			visualizationModuleNumber = expText1.length;
			for (int i=0; i<visualizationModuleNumber; i++) {
				expText2 = expText1[i].split(" ");
				visualizationModuleID[i] = Integer.parseInt(expText2[0]);
				visualizationModuleSelectionCount[i] = Integer.parseInt(expText2[1]);
			}

			// Operation counts are read by position and take only the second token of each pair;
			// this matches the selection line because saveExpFile writes both lines from the same
			// ID table in the same order.
			expText1 = reader.readLine().split(",");
			miningModuleNumber = expText1.length;
			for (int i=0; i<miningModuleNumber; i++) {
				expText2 = expText1[i].split(" ");
				miningModuleOperationCount[i] = Integer.parseInt(expText2[1]);
			}

			expText1 = reader.readLine().split(",");
			visualizationModuleNumber = expText1.length;
			for (int i=0; i<visualizationModuleNumber; i++) {
				expText2 = expText1[i].split(" ");
				visualizationModuleOperationCount[i] = Integer.parseInt(expText2[1]);
			}


			inputnumber = Integer.parseInt(reader.readLine());

			itempanel.mpnumber = Integer.parseInt(reader.readLine());

			expText1 = reader.readLine().split(" ");
			// These loops run to the fixed sizes in CharacterData and missionpanel, so a line with
			// fewer tokens throws and ends parsing.
			for (int i=0; i<CharacterData.CharacterNumber; i++) {
				CharacterData.buycharacternumber[i] = Integer.parseInt(expText1[i]);
			}

			expText1 = reader.readLine().split(" ");
			for (int i=0; i<CharacterData.CostumeNumber; i++) {
				CharacterData.cosnumber[i] = Integer.parseInt(expText1[i]);
			}

			CharacterData.nowcharacternumber = Integer.parseInt(reader.readLine());

			expText1 = reader.readLine().split(" ");
			for (int i=0; i<missionpanel.MISSIONNUMBER; i++) {
				missionpanel.missionnumber[i] = Integer.parseInt(expText1[i]);
			}

			knowledgenumber = Integer.parseInt(reader.readLine());

			expknow2= Integer.parseInt(reader.readLine());

			// Saved date string; after the second start it is written back unchanged.
			time = reader.readLine();

			dayyear=Integer.parseInt(reader.readLine());

			loginnumber=Integer.parseInt(reader.readLine());

			renzokuloginnumber=Integer.parseInt(reader.readLine());

			daymonth=Integer.parseInt(reader.readLine());

			daymonthnumber=Integer.parseInt(reader.readLine());

			// Total play seconds from earlier sessions; saveExpFile adds the current session to
			// it.
			timeint2=Integer.parseInt(reader.readLine());

			expcollect=Integer.parseInt(reader.readLine());

			expchoice=Integer.parseInt(reader.readLine());

			expuse=Integer.parseInt(reader.readLine());

			expinter=Integer.parseInt(reader.readLine());

			expknow=Integer.parseInt(reader.readLine());

			tutorialexp=Integer.parseInt(reader.readLine());

			expother=Integer.parseInt(reader.readLine());

			TitlePanel.skillrank=Integer.parseInt(reader.readLine());

			collectbutton=Integer.parseInt(reader.readLine());

		} catch(Exception e) {
			System.out.println("Text Reading ERROR EXPtext2");
		}
		// Streak rule by day of year: if the saved day is yesterday, or today is 1 January and the
		// saved day is 365 or 366, the streak grows by one; any other day resets it to 1, and the
		// same day leaves it unchanged. Example: dayyear 100 and today 101 gives streak plus one,
		// while dayyear 98 and today 101 resets it to 1.
		if((day_of_year-1!=dayyear)&&!(day_of_year==1&&dayyear==365)&&!(day_of_year==1&&dayyear==366)){
			if(day_of_year!=dayyear){
				 renzokuloginnumber=1;
			       }
		}else{
			renzokuloginnumber++;
		}
		// daymonthnumber counts login days within the saved month: a new day in the same month
		// adds one, and a different month restarts it at 1. daymonth itself changes only when
		// saveExpFile writes the current month.
		if(month==daymonth){
			if(day_of_year!=dayyear){
			daymonthnumber++;
		     }
		}
		if(month!=daymonth){
			for(int i=0;i<miningModuleNumber;i++){
			}
			daymonthnumber=1;
		     }

		// First load on a new day: counts the login, refills stamina and pays the streak reward.
		// Coins are 100 on day 1 and rise by 50 a day to 400 from day 7 on; days 2 to 6 add one mp
		// and day 7 onward adds 5. Each addCoin call also saves, which writes today's day_of_year
		// as the new saved day.
		if(day_of_year!=dayyear){
			loginnumber++;
			stamina=100;
			if(renzokuloginnumber==1){
				addCoin(100);
			}if(renzokuloginnumber==2){
				addCoin(150);
				itempanel.mpnumber++;
			}if(renzokuloginnumber==3){
				addCoin(200);
				itempanel.mpnumber++;
			}if(renzokuloginnumber==4){
				addCoin(250);
				itempanel.mpnumber++;
			}if(renzokuloginnumber==5){
				addCoin(300);
				itempanel.mpnumber++;
			}if(renzokuloginnumber==6){
				addCoin(350);
				itempanel.mpnumber++;
			}if(renzokuloginnumber>=7){
				addCoin(400);
				itempanel.mpnumber=itempanel.mpnumber+5;
			}
		}
		// Rank is recomputed from exp after loading instead of being taken from the file; exp 250
		// gives rank 3 with exp2 50.
		rank=exp/100+1;
		exp2=exp%100;
	}

	/**
	 * Recomputes rank and the stamina caps, then saves, so callers need no separate save.
	 */
	public void addExp(int value) {
		exp += value;
		Rank();
		saveExpFile();
	}
	public void addCoin(int value) {
		coin += value;
		saveExpFile();
	}
	public void addMp(int value) {
		itempanel.mpnumber += value;
		saveExpFile();
	}

	public void save() {
		saveExpFile();
	}

	/**
	 * Drains stamina so that stamina3 units empty the bar: 10 percent per unit below rank 100,
	 * 100/(rank/10) percent per unit from 100 to 999, and 1 percent per unit at 1000 and up.
	 * Example: rank 250 gives rank/10 = 25 and 4.0 percent per unit, so 25 units reach 0. Does not
	 * save.
	 */
	public  void takeStamina(int value){


		if(rank>=1000){
			stamina -=value;
			stamina2-=value;
		}
		if(rank<1000&&rank>=100){
			amari=100.0/(rank/10);
			stamina -=amari*value;
			stamina2-=value;
		}
		if(rank<100){
			stamina -=10*value;
			stamina2-=value;
		}
		// Both values are clamped at 0, and stamina is forced to 0 once stamina2 runs out, so the
		// bar shows empty when no units are left even if the division left a remainder in the
		// double.
		if(stamina<0){
			stamina=0;
		}
		if(stamina2<0){
			stamina2=0;
		}
		if(stamina2==0){
			stamina=0;
		}
	}

	//ボタンやタブ，モードなどの使用回数に応じて経験値を減らす
	public void addExpByCount(int baseValue,int count) {
		// Halves the base once per earlier use with integer division and never gives less than 1.
		// With base 10, count 1 gives 10, count 2 gives 5, count 3 gives 2, and count 4 and beyond
		// give 1; a count of 0 or below skips the loop and gives the base.
		int value = baseValue;
		for (int i=1; i<count && value>=1; i++) {
			value = value / 2;
		}
		if (value < 1) value = 1;
		addExp(value);
	}
	/**
	 * Same exp and rank update as addExp, including the stamina caps, but with no save and no exp2
	 * update.
	 */
	public void addExpWithoutSave(int value) {
		exp += value;
		rank=exp/100+1;
		if(rank>=1000){
			stamina3=100;

		    if(stamina==100){
			    stamina2=100;
		    }
		}
		if(rank<1000&&rank>=100){
			stamina3=rank/10;

			if(stamina==100){
			    stamina2=rank/10;
		    }
		}if(rank<100){
			stamina3=10;
		}
	}

	/**
	 * Recomputes rank and the stamina caps from exp; stamina2 is raised to the new cap only when
	 * stamina is full, and exp2 is left as it was.
	 */
	public void Rank(){
	    rank=exp/100+1;

		if(rank>=1000){
			stamina3=100;

		    if(stamina==100){
			    stamina2=100;
		    }
		}
		if(rank<1000&&rank>=100){
			stamina3=rank/10;

			if(stamina==100){
			    stamina2=rank/10;
		    }
		}if(rank<100){
			stamina3=10;
		}
	}
	/**
	 * Halving rule of addExpByCount without the save; the module methods use it and save
	 * afterwards.
	 */
	public void addExpByCountWithoutSave(int baseValue,int count) {
		int value = baseValue;
		for (int i=1; i<count && value>=1; i++) {
			value = value / 2;
		}
		if (value < 1) value = 1;
		addExpWithoutSave(value);
	}
	/**
	 * Rewards a control button press unless it repeats number2. The count grows on every new
	 * press, but buttons 13, 14 and 19 give no experience or coin. While a magiccount charge in
	 * CharacterPanel2 is left, certain buttons pay 10 extra coins and use one charge: slot 0 for
	 * 3, 4 and 7 to 10, slot 2 for 0, 1 and 17, slot 3 for 5, 11 and 12, and slot 4 for 15 and 16.
	 */
	public void addExpByControlButton(int number) {
		if(number2!=number){
			controlButtonCount[number]++;
		}
		if(number2!=number&&number!=13&&number!=14&&number!=19){
			addExpByCount(controlButtonExp[number],controlButtonCount[number]);
		}
		if(number2!=number&&number!=13&&number!=14&&number!=19){
			addCoin(1);
		}
		if(number2!=number&&CharacterPanel2.magiccount[0]!= 0){
             if(number==3||number==4||(number==7)||(number==8)||(number==9)||(number==10)){
            	 addCoin(10);
            	 CharacterPanel2.magiccount[0] = CharacterPanel2.magiccount[0] - 1;
             }
        }
		if(number2!=number&&CharacterPanel2.magiccount[2]!= 0){
            if(number==0||number==1||(number==17)){
           	 addCoin(10);
           	 CharacterPanel2.magiccount[2] = CharacterPanel2.magiccount[2] - 1;
            }
       }
		if(number2!=number&&CharacterPanel2.magiccount[3]!= 0){
            if(number==5||number==11||(number==12)){
           	 addCoin(10);
           	 CharacterPanel2.magiccount[3] = CharacterPanel2.magiccount[3] - 1;
            }
       }
		if(number2!=number&&CharacterPanel2.magiccount[4]!= 0){
            if(number==15||number==16){
           	 addCoin(10);
           	 CharacterPanel2.magiccount[4] = CharacterPanel2.magiccount[4] - 1;
            }
     }
		// Button 16 reopens addExpByknowledge for another reward, even when the press is a repeat.
		if(number==16){
			knowcount=0;
		}
		// Updated on repeats too, so only the first of consecutive presses of one number is
		// rewarded.
		number2=number;
		saveExpFile();
	}

	/**
	 * Same repeat rule as the control buttons, using the select table; magic slot 0 adds 10 coins
	 * for buttons 0 and 1, and slot 3 does so for button 3.
	 */
	public void addExpBySelectButton(int number) {
		if (number2 != number) {
			selectButtonCount[number]++;
		}
		if (number2 != number) {
			addExpByCount(selectButtonExp[number], selectButtonCount[number]);
		}
		if (number2 != number) {
			addCoin(1);
		}
		if(number2!=number&&CharacterPanel2.magiccount[0]!= 0){
            if(number==0||number==1){
           	 addCoin(10);
           	 CharacterPanel2.magiccount[0] = CharacterPanel2.magiccount[0] - 1;
            }
       }
		if(number2!=number&&CharacterPanel2.magiccount[3]!= 0){
            if(number==3){
           	 addCoin(10);
           	 CharacterPanel2.magiccount[3] = CharacterPanel2.magiccount[3] - 1;
            }
       }
		number2 = number;
		saveExpFile();
	}

	/**
	 * Same repeat rule with the mining table; magic slot 0 pays on buttons 0 to 3 and slot 1 on
	 * button 5.
	 */
	public void addExpByMiningButton(int number) {
		if (number2 != number) {
			miningButtonCount[number]++;
		}
		if (number2 != number) {
			addExpByCount(miningButtonExp[number], miningButtonCount[number]);
		}
		if (number2 != number) {
			addCoin(1);
		}

		if(number2!=number&&CharacterPanel2.magiccount[0]!= 0){
            if(number==0||number==1||number==2||number==3){
           	 addCoin(10);
           	 CharacterPanel2.magiccount[0] = CharacterPanel2.magiccount[0] - 1;
            }
       }
		if(number2!=number&&CharacterPanel2.magiccount[1]!= 0){
            if(number==5){
           	 addCoin(10);
           	 CharacterPanel2.magiccount[1] = CharacterPanel2.magiccount[1] - 1;
            }
       }
		number2 = number;
		saveExpFile();
	}

	public void addExpBySelectionAssistButton(int number) {
		if (number2 != number) {
			selectionAssistButtonCount[number]++;
		}
		if (number2 != number) {
			addExpByCount(selectionAssistButtonExp[number], selectionAssistButtonCount[number]);
		}
		if (number2 != number) {
			addCoin(1);
		}
		// Any new assist press uses a slot 0 charge if one is left, whatever the button number.
		if(number2!=number&&CharacterPanel2.magiccount[0]!= 0){
           	 addCoin(10);
           	 CharacterPanel2.magiccount[0] = CharacterPanel2.magiccount[0] - 1;
            }

		number2 = number;
		saveExpFile();
	}

	public void addExpByModeButton(int number) {
		if (number2 != number) {
			modeButtonCount[number]++;
		}
		if (number2 != number) {
			addExpByCount(modeButtonExp[number], modeButtonCount[number]);
		}
		if (number2 != number) {
			addCoin(1);
		}
		number2 = number;
		saveExpFile();
	}

	public void addExpByKnowledgeButton(int number) {
		// Button 0 is rewarded every time, even right after itself; the other knowledge buttons
		// follow the repeat rule.
		if (number2 != number||number==0) {
			knowledgeButtonCount[number]++;
		}
		if (number2 != number||number==0) {
			addExpByCount(knowledgeButtonExp[number], knowledgeButtonCount[number]);
		}
		if (number2 != number||number==0) {
			addCoin(1);
		}
		number2 = number;
		saveExpFile();
	}

	public void addExpBySettingButton(int number) {
		if (number2 != number) {
			settingButtonCount[number]++;
		}
		if (number2 != number) {
			addExpByCount(settingButtonExp[number], settingButtonCount[number]);
		}
		if (number2 != number) {
			addCoin(1);
		}
		number2 = number;
		saveExpFile();
	}

	public void addExpBySetModuleButton(int number) {
		if (number2 != number) {
			setmoduleButtonCount[number]++;
		}
		if (number2 != number) {
			addExpByCount(setmoduleButtonExp[number], setmoduleButtonCount[number]);
		}
		if (number2 != number) {
			addCoin(1);
		}
		number2 = number;
		saveExpFile();
	}

	/**
	 * Looks up the mining ID: a known ID that differs from the last one gets its count raised,
	 * halved experience from base 10 and one coin, while an unknown ID is appended with count 1,
	 * the full 10 and a coin. The visualization ID takes the same steps, except that a known one
	 * gives no coin. One save at the end follows the saves done by addCoin.
	 */
	public void addExpBySelectedModule(int miningID, int visualizationID) {
		int number = miningID;
		int i;
		for (i=0; i<miningModuleNumber; i++) {
			if (miningModuleID[i] == number) {
				if (miningID2 != miningID) {
					miningModuleSelectionCount[i]++;
				}
				if (miningID2 != miningID) {
					addExpByCountWithoutSave(10, miningModuleSelectionCount[i]);
				} if (miningID2 != miningID) {
					addCoin(1);
				}
				miningID2 = miningID;
				break;
			}
		}
		// i equals miningModuleNumber only when the loop finished without break, so the ID is new;
		// it goes into the next free slot and the count grows by one.
		if (i == miningModuleNumber) {
			miningModuleID[i] = number;
			miningModuleSelectionCount[miningModuleNumber++] = 1;
			addExpByCountWithoutSave(10, miningModuleSelectionCount[i]);
			addCoin(1);
		}

		number = visualizationID;
		for (i=0; i<visualizationModuleNumber; i++) {
			if (visualizationModuleID[i] == number) {
				if (visualizationID2 != visualizationID) {
					visualizationModuleSelectionCount[i]++;
				}
				if (visualizationID2 != visualizationID) {
					addExpByCountWithoutSave(10, visualizationModuleSelectionCount[i]);
				}
				visualizationID2 = visualizationID;
				break;
			}
		}
		if (i == visualizationModuleNumber) {
			visualizationModuleID[i] = number;
			visualizationModuleSelectionCount[visualizationModuleNumber++] = 1;
			addExpByCountWithoutSave(10, visualizationModuleSelectionCount[i]);
			addCoin(1);
		}

		saveExpFile();
	}

	/**
	 * Rewards once per knowledge cycle: experience and coins both equal value, which is also added
	 * to expknow2. knowcount then blocks more rewards until control button 16 resets it, and the
	 * save at the end runs either way. Magic slot 4 adds 100 coins.
	 */
	public void addExpByknowledge(int value) {
		if(knowcount==0){
		addExp(value);
		addCoin(value);
		addExpknow(value);
		knowledgenumber++;
		knowcount++;

		if(CharacterPanel2.magiccount[4]!= 0){
			 addCoin(100);
        	 CharacterPanel2.magiccount[4] = CharacterPanel2.magiccount[4] - 1;
         }
		}
		saveExpFile();
	}

	/**
	 * Each interpretation adds 5 experience and 5 coins and raises inputnumber, which Exp() turns
	 * into 5 more points of expinter; magic slot 3 adds 20 coins.
	 */
	public void addExpByinterpretation() {

		inputnumber++;
		addExp(5);
		addCoin(5);
		if(CharacterPanel2.magiccount[3]!= 0){
			 addCoin(20);
        	 CharacterPanel2.magiccount[3] = CharacterPanel2.magiccount[3] - 1;
         }
		saveExpFile();
	}
	/**
	 * Exp() overwrites expcollect, expchoice, expuse, expinter, expknow and expother from the
	 * counters on every save, so their values read from the file hold only until the next save.
	 */
	public static int expcollect;
	public void addExpcollect(int value) {
		expcollect+=value;
		saveExpFile();
	}
	public static int expchoice;
	public void addExpChoice(int value) {
		expchoice+=value;
		saveExpFile();
	}
	public static int expuse;
	public static int expinter;
	public static int expknow;
	/**
	 * Running sum of knowledge rewards, kept across saves and added into expknow by Exp().
	 */
	public static int expknow2;
	public void addExpknow(int value) {
		expknow2+=value;
		saveExpFile();
	}
	public static int expother;
	/**
	 * Maps a use count to a score: 0 gives 0, 1 gives 10, 2 gives 15, and 3 or more gives 14 plus
	 * the count, so 5 uses give 19. A negative count matches no branch and leaves control2 as it
	 * was. The other Expchange methods apply the same table to their own field.
	 */
	public void ExpchangeControl(int value){
		if(value==0){
			control2=0;
		}if(value==1){
			control2=10;
		}if(value==2){
			control2=15;
		}if(value>=3){
			control2=14+value;
		}
	}
	public void ExpchangeSelect(int value){
		if(value==0){
			select2=0;
		}if(value==1){
			select2=10;
		}if(value==2){
			select2=15;
		}if(value>=3){
			select2=14+value;
		}
	}
	public void ExpchangeMining(int value){
		if(value==0){
			mining2=0;
		}if(value==1){
			mining2=10;
		}if(value==2){
			mining2=15;
		}if(value>=3){
			mining2=14+value;
		}
	}
	public void ExpchangeAssist(int value){
		if(value==0){
			assist2=0;
		}if(value==1){
			assist2=10;
		}if(value==2){
			assist2=15;
		}if(value>=3){
			assist2=14+value;
		}
	}
	public void ExpchangeMode(int value){
		if(value==0){
			mode2=0;
		}if(value==1){
			mode2=10;
		}if(value==2){
			mode2=15;
		}if(value>=3){
			mode2=14+value;
		}
	}
	public void ExpchangeSetting(int value){
		if(value==0){
			setting2=0;
		}if(value==1){
			setting2=10;
		}if(value==2){
			setting2=15;
		}if(value>=3){
			setting2=14+value;
		}
	}
	public void ExpchangeKnowledge(int value){
		if(value==0){
			knowledge2=0;
		}if(value==1){
			knowledge2=10;
		}if(value==2){
			knowledge2=15;
		}if(value>=3){
			knowledge2=14+value;
		}
	}

	public void ExpchangeSetModule(int value){
		if(value==0){
			setmodule2=0;
		}if(value==1){
			setmodule2=10;
		}if(value==2){
			setmodule2=15;
		}if(value>=3){
			setmodule2=14+value;
		}
	}

	public void ExpchangeMiningmodule(int value){
		if(value==0){
			miningmodule2=0;
		}if(value==1){
			miningmodule2=10;
		}if(value==2){
			miningmodule2=15;
		}if(value>=3){
			miningmodule2=14+value;
		}
	}
	public void ExpchangeVisualmodule(int value){
		if(value==0){
			visualmodule2=0;
		}if(value==1){
			visualmodule2=10;
		}if(value==2){
			visualmodule2=15;
		}if(value>=3){
			visualmodule2=14+value;
		}
	}
	public void ExpchangeMiningmoduleOperation(int value){
		if(value==0){
			miningmoduleoperation2=0;
		}if(value==1){
			miningmoduleoperation2=10;
		}if(value==2){
			miningmoduleoperation2=15;
		}if(value>=3){
			miningmoduleoperation2=14+value;
		}
	}
	public void ExpchangeVisualmoduleOperation(int value){
		if(value==0){
			visualmoduleoperation2=0;
		}if(value==1){
			visualmoduleoperation2=10;
		}if(value==2){
			visualmoduleoperation2=15;
		}if(value>=3){
			visualmoduleoperation2=14+value;
		}
	}
	/**
	 * Turns every counter into a score with the Expchange methods and adds the scores into the six
	 * category totals, plus fixed bonuses for missions whose missionnumber slot equals 1. Only the
	 * first miningModuleNumber and visualizationModuleNumber module slots take part.
	 */
	public void Exp(){

	 for(int i=0;i<controlButtonNumber;i++){
		 ExpchangeControl(controlButtonCount[i]);
		 control3[i]=control2;
	 }
	 for(int i=0;i<selectButtonNumber;i++){
		 ExpchangeSelect(selectButtonCount[i]);
		 select3[i]=select2;
	 }
	 for(int i=0;i<miningButtonNumber;i++){
			 ExpchangeMining(miningButtonCount[i]);
			 mining3[i]=mining2;
	 }
	 for(int i=0;i<selectionAssistButtonNumber;i++){
		 ExpchangeAssist(selectionAssistButtonCount[i]);
		 assist3[i]=assist2;
	 }
	 for(int i=0;i<modeButtonNumber;i++){
		 ExpchangeMode(modeButtonCount[i]);
		 mode3[i]=mode2;
	 }
	 for(int i=0;i<knowledgeButtonNumber;i++){
		 ExpchangeKnowledge(knowledgeButtonCount[i]);
		 knowledge3[i]=knowledge2;
	 }
	 for(int i=0;i<settingButtonNumber;i++){
		 ExpchangeSetting(settingButtonCount[i]);
		 setting3[i]=setting2;
	 }
	 for(int i=0;i<setmoduleButtonNumber;i++){
		 ExpchangeSetModule(setmoduleButtonCount[i]);
		 setmodule3[i]=setmodule2;
	 }

	 // Reset before summing because the sum fields keep their values between calls.
	 assist4=0;
	 for(int i=0;i<selectionAssistButtonNumber;i++){
		assist4=assist4+assist3[i];
	 }

	 for(int i=0;i<miningModuleNumber;i++){
		 ExpchangeMiningmodule(miningModuleSelectionCount[i]);
		 miningmodule3[i]=miningmodule2;
	 }

	 miningmodule4=0;
	 for(int i=0;i<miningModuleNumber;i++){
		 miningmodule4=miningmodule4+miningmodule3[i];
	 }

	 for(int i=0;i<visualizationModuleNumber;i++){
		 ExpchangeVisualmodule(visualizationModuleSelectionCount[i]);
		 visualmodule3[i]=visualmodule2;
	 }

	 visualmodule4=0;
	 for(int i=0;i<visualizationModuleNumber;i++){
		 visualmodule4=visualmodule4+visualmodule3[i];
	 }

	 for(int i=0;i<miningModuleNumber;i++){
		 ExpchangeMiningmoduleOperation(miningModuleOperationCount[i]);
		 miningmoduleoperation3[i]=miningmoduleoperation2;
	 }

	 miningmoduleoperation4=0;
	 for(int i=0;i<miningModuleNumber;i++){
		 miningmoduleoperation4=miningmoduleoperation4+miningmoduleoperation3[i];
	 }

	 for(int i=0;i<visualizationModuleNumber;i++){
		 ExpchangeVisualmoduleOperation(visualizationModuleOperationCount[i]);
		 visualmoduleoperation3[i]=visualmoduleoperation2;
	 }

	 visualmoduleoperation4=0;
	 for(int i=0;i<visualizationModuleNumber;i++){
		 visualmoduleoperation4=visualmoduleoperation4+visualmoduleoperation3[i];
	 }

        //コレクトの経験値を計算
		expcollect = control3[0]+control3[1]+control3[17]+setting3[0]+setting3[1]+setting3[2]+setting3[3]+collectbutton;
		// expcollect sums the scores of control buttons 0, 1 and 17 and of all setting buttons,
		// plus collectbutton; if buttons 0 and 1 were used once and twice, they add 10 + 15.
		// Mission 20 adds 100.
		if (missionpanel.missionnumber[20] == 1) {
			expcollect += 100;
		}

		//選択の経験値を計算
		expchoice = control3[3]+control3[4]+control3[7]+control3[8]+control3[9]+control3[10]+select3[0]+select3[1]+mining3[0]+mining3[1]+mining3[2]+mining3[3]+assist4+miningmodule4+visualmodule4+setmodule3[0]+setmodule3[1]+setmodule3[2]+setmodule3[3];

		// Choice bonuses: missions 13 and 14 add 50 each, and mission 15 adds 100.
		if (missionpanel.missionnumber[13] == 1) {
			expchoice += 50;
		}
		if (missionpanel.missionnumber[14] == 1) {
			expchoice += 50;
		}
		if (missionpanel.missionnumber[15] == 1) {
			expchoice += 100;
		}

		// The use total comes from mining button 5 and all module operation scores; missions 16
		// and 17 add 100 each.
		expuse = mining3[5]+miningmoduleoperation4+visualmoduleoperation4;
		if (missionpanel.missionnumber[16] == 1) {
			expuse += 100;
		}
		if (missionpanel.missionnumber[17] == 1) {
			expuse += 100;
		}

		// inputnumber adds 5 per interpretation on top of the button scores, so three
		// interpretations add 15.
		expinter = control3[5]+control3[11]+control3[12]+select3[3]+(inputnumber*5);
		if (missionpanel.missionnumber[10] == 1) {
			expinter += 50;
		}
		if (missionpanel.missionnumber[11] == 1) {
			expinter += 100;
		}

		// The knowledge total includes the running expknow2 sum as well as the scores.
		expknow=control3[15]+control3[16]+expknow2+knowledge3[0]+knowledge3[1]+knowledge3[2]+knowledge3[3]+knowledge3[4];
		if (missionpanel.missionnumber[4] == 1) {
			expknow += 50;
		}
		if (missionpanel.missionnumber[5] == 1) {
			expknow += 100;
		}

		expother = control3[2]+control3[6]+mining3[4]+mining3[6]+mining3[7]+mode3[0]+mode3[1]+mode3[2]+mode3[3];

	}
	/**
	 * tutorialexp is not recomputed by Exp(), so what is added here stays in the save.
	 */
	public void addExptutorial(int value) {
		tutorialexp+=value;
		saveExpFile();
	}

	/**
	 * Counts an operation only for a module already in the table, which gives halved experience
	 * and a coin; an unknown ID gets nothing from the table. The magic bonuses below run either
	 * way: slot 1 on any call, slot 3 for ID 1, and slot 0 for IDs 38 to 41 and 20003.
	 */
	public void addExpByOperatedMiningModule(int number) {
		int i;
		for(i=0;i<miningModuleNumber;i++) {
			if(miningModuleID[i]==number) {
				miningModuleOperationCount[i]++;
				addExpByCountWithoutSave(10, miningModuleOperationCount[i]);
				addCoin(1);
				// Module ID 1's operation count is copied into collectbutton, which Exp() adds to
				// expcollect.
				if(number==1){
					collectbutton=miningModuleOperationCount[i];
				}
				break;
			}
		}
			if(CharacterPanel2.magiccount[1]!= 0){
         	 addCoin(10);
         	CharacterPanel2.magiccount[1] = CharacterPanel2.magiccount[1] - 1;
          }

		if(CharacterPanel2.magiccount[3]!= 0){
            if(number==1){
           	 addCoin(10);
           	 CharacterPanel2.magiccount[3] = CharacterPanel2.magiccount[3] - 1;
            }
       }

		if(CharacterPanel2.magiccount[0]!= 0){
            if(number==38||number==39||(number==40)||(number==41)||(number==20003)){
           	 addCoin(10);
           	 CharacterPanel2.magiccount[0] = CharacterPanel2.magiccount[0] - 1;
            }
		}

         saveExpFile();
	}
	/**
	 * Visualization operations follow the same table rule; magic slot 1 pays 10 coins on any call,
	 * whether the ID is found or not.
	 */
	public void addExpByOperatedVisualizationModule(int number) {
		for(int i=0;i<visualizationModuleNumber;i++) {
			if(visualizationModuleID[i]==number) {
				visualizationModuleOperationCount[i]++;
				addExpByCountWithoutSave(10, visualizationModuleOperationCount[i]);
				addCoin(1);
				break;
			}
		}

		if(CharacterPanel2.magiccount[1]!= 0){
         	 addCoin(10);
         	CharacterPanel2.magiccount[1] = CharacterPanel2.magiccount[1] - 1;
          }

		saveExpFile();
	}
	/**
	 * Writes one line; a failing write only prints a message, and the caller goes on writing the
	 * following lines.
	 */
	public void writeToWriter(BufferedWriter writer, String message) {
		try {
			writer.write(message);
			writer.newLine();
		} catch(Exception e) {
			System.out.println("Text Writing ERROR saveSettingTexts1");
		}
	}
	/**
	 * Seconds since startTime as a double, or 0 while startTime is still 0, as it is during the
	 * first load in the constructor.
	 */
	public double getDiffTime(){

		endTime=System.nanoTime();
		if(startTime==0){
			return 0.0;
		}else{
		return (endTime-startTime)/1E09;
		}
	}
	/**
	 * Builds the complete save text in memory, in the line order that readTexts expects, and
	 * writes it over the file in SJIS. If building throws, s keeps its initial value and that is
	 * what gets written. Several reward methods call this more than once per action, and each call
	 * rewrites the whole file.
	 */
	public void saveExpFile() {
		String s = "";
		// Session seconds are rounded to a whole number and added to the earlier total; for
		// example, timeint2 3600 and 42.6 seconds elapsed give 3643.
		String s3=String.format("%.0f", getDiffTime());
		totaltimeint=timeint2+Integer.parseInt(s3);
		try {
			StringWriter writer = new StringWriter();
			BufferedWriter bw = new BufferedWriter(writer);

			// rank is written, but readTexts replaces it with exp/100+1 after loading.
			writeToWriter(bw, "" + rank);
			writeToWriter(bw, "" + exp);
			writeToWriter(bw, "" + coin);
			writeToWriter(bw, "" + stamina);
			writeToWriter(bw, "" + stamina2);

			writeToWriter(bw, "" + startingnumber);

			// Values on a line are separated by spaces, and the last one ends the line, matching
			// the split in readTexts.
			for (int i=0; i<controlButtonNumber; i++) {
				if (i < controlButtonNumber-1) {
					bw.write(controlButtonCount[i] + " ");
				} else {
					writeToWriter(bw, controlButtonCount[i] + "");
				}
			}

			for (int i=0; i<selectButtonNumber; i++) {
				if (i < selectButtonNumber-1) {
					bw.write(selectButtonCount[i] + " ");
				} else {
					writeToWriter(bw, selectButtonCount[i] + "");
				}
			}

			for (int i=0; i<miningButtonNumber; i++) {
				if (i < miningButtonNumber-1) {
					bw.write(miningButtonCount[i] + " ");
				} else {
					writeToWriter(bw, miningButtonCount[i] + "");
				}
			}

			for (int i=0; i<selectionAssistButtonNumber; i++) {
				if (i < selectionAssistButtonNumber-1) {
					bw.write(selectionAssistButtonCount[i] + " ");
				} else {
					writeToWriter(bw, selectionAssistButtonCount[i] + "");
				}
			}

			for (int i=0; i<settingButtonNumber; i++) {
				if (i < settingButtonNumber-1) {
					bw.write(settingButtonCount[i] + " ");
				} else {
					writeToWriter(bw, settingButtonCount[i] + "");
				}
			}

			for(int i=0; i<modeButtonNumber; i++) {
				if (i < modeButtonNumber-1) {
					bw.write(modeButtonCount[i] + " ");
				} else {
					writeToWriter(bw, modeButtonCount[i]+ "");
				}
			}

			for(int i=0; i<knowledgeButtonNumber; i++) {
				if (i < knowledgeButtonNumber-1) {
					bw.write(knowledgeButtonCount[i] + " ");
				} else {
					writeToWriter(bw, knowledgeButtonCount[i]+ "");
				}

			}

			for (int i=0; i<setmoduleButtonNumber; i++) {
				if (i < setmoduleButtonNumber-1) {
					bw.write(setmoduleButtonCount[i] + " ");
				} else {
					writeToWriter(bw, setmoduleButtonCount[i] + "");
				}
			}

			// with no module yet a "0 0" pair keeps the later lines in place
			for (int i=0; i<Math.max(miningModuleNumber, 1); i++) {
				// Three modules are written as three ID-count pairs joined by commas, followed by
				// a line break.
				if (i < miningModuleNumber-1) {
					bw.write(miningModuleID[i] + " " + miningModuleSelectionCount[i] + ",");
				} else {
					writeToWriter(bw, miningModuleID[i] + " " + miningModuleSelectionCount[i]);
				}
			}

			for (int i=0; i<Math.max(visualizationModuleNumber, 1); i++) {
				if (i < visualizationModuleNumber-1) {
					bw.write(visualizationModuleID[i] + " " + visualizationModuleSelectionCount[i] + ",");
				} else {
					writeToWriter(bw, visualizationModuleID[i] + " " + visualizationModuleSelectionCount[i]);
				}
			}

			// The operation line repeats the IDs in the same order, so readTexts can read the
			// counts by position.
			for (int i=0; i<Math.max(miningModuleNumber, 1); i++) {
				if (i < miningModuleNumber-1) {
					bw.write(miningModuleID[i] + " " + miningModuleOperationCount[i] + ",");
				} else {
					writeToWriter(bw, miningModuleID[i] + " " + miningModuleOperationCount[i]);
				}
			}

			for (int i=0; i<Math.max(visualizationModuleNumber, 1); i++) {
				if (i < visualizationModuleNumber-1) {
					bw.write(visualizationModuleID[i] + " " + visualizationModuleOperationCount[i] + ",");
				} else {
					writeToWriter(bw, visualizationModuleID[i] + " " + visualizationModuleOperationCount[i]);
				}
			}

			writeToWriter(bw, "" + inputnumber);

			writeToWriter(bw, "" + itempanel.mpnumber);

			for (int i=0; i<CharacterData.CharacterNumber; i++) {
				if(i < CharacterData.CharacterNumber -1) {
					bw.write(CharacterData.buycharacternumber[i] + " ");
				} else {
					writeToWriter(bw, CharacterData.buycharacternumber[i] + "");
				}
			}
			for (int i=0; i<CharacterData.CostumeNumber; i++) {
				if(i < CharacterData.CostumeNumber -1) {
					bw.write(CharacterData.cosnumber[i] + " ");
				} else {
					writeToWriter(bw, CharacterData.cosnumber[i] + "");
				}
			}

			writeToWriter(bw, "" + CharacterData.nowcharacternumber);

			for (int i=0; i<missionpanel.MISSIONNUMBER; i++) {
				if (i < missionpanel.MISSIONNUMBER -1) {
					bw.write(missionpanel.missionnumber[i]+ " ");
				} else {
					writeToWriter(bw, missionpanel.missionnumber[i]+ "");
				}
			}

			writeToWriter(bw, "" + knowledgenumber);

			writeToWriter(bw, "" +expknow2);

			// On the first or second start today's date is written; later starts write back the
			// date string read from the file, so it stays the date of that early start.
			if(startingnumber == 0 || startingnumber == 1) {
				bw.write("" + year + "/" + month + "/" + day);
			} else {
				bw.write("" + time);
			}

			// From here each line starts with a line break instead of ending with one, so the last
			// value has no trailing newline, which readLine handles the same way. The day_of_year
			// and month written here become dayyear and daymonth on the next load.
			bw.write("\n" + day_of_year);

			bw.write("\n" + loginnumber);

			bw.write("\n" + renzokuloginnumber);

			bw.write("\n" + month);

			bw.write("\n" + daymonthnumber);

			if(check==0){
				bw.write("\n" + totaltimeint);

			}else if(check>=1){
				bw.write("\n" + (totaltimeint-5*check));
			}

            // Recomputes the category totals so the lines below match the current counters.
            Exp();
			bw.write("\n" + expcollect);

			bw.write("\n" + expchoice);

			bw.write("\n" + expuse);

			bw.write("\n" + expinter);

			bw.write("\n" + expknow);

			bw.write("\n" + tutorialexp);

			bw.write("\n" + expother);

			bw.write("\n" + TitlePanel.skillrank);

			bw.write("\n" + collectbutton);

			// The buffered writer must be flushed before the StringWriter is read, or the end of
			// the text would be missing from s.
			bw.flush();
			writer.flush();
			s=writer.toString();

			bw.close();
			writer.close();
		} catch(Exception e) {
			System.out.println("Text Writing ERROR saveExpTexts2");
		}
		FILEIO.TextFileWriteCode(new File(expFileName), s, "SJIS");
	}

	/**
	 * Starts a thread on this object; run is empty, so the thread ends at once.
	 */
	public void startArrangement() {
		myth = new Thread(this);
		myth.start();
	}

	@Override
	public void run() {
	}
}
