/*
 * Holds the character roster, purchase flags and costume counts as static tables. The constructor
 * loads every character, shop-costume and costume image from the GameMode image folder, then makes
 * 70x70 scaled copies of each. Because the arrays are static, each new instance reloads them, and
 * every reader in the package sees the latest set.
 */
package source.GameMode;

import java.awt.Image;
import java.io.File;

import javax.swing.ImageIcon;

import source.Control;

public class CharacterData {
	Control control;
	static String[] charaname = {"Kuroda", "Sakura", "Sutera", "Shijima", "Riko", "Sugayama"};
	static int nowcharacternumber = 0;
	static ImageIcon Icon[];
	static ImageIcon smallIcon[];
	static ImageIcon cosIcon[];
	static ImageIcon cossmallIcon[];
	static ImageIcon cosIconshop[];
	static ImageIcon cossmallIconshop[];
	static Image smallImg;

	static int CharacterNumber = 6;
	static int CostumeNumber = 18;
	static int OneCostumeNumber = 4;
	/**
	 * Four costume slots per character give 24 entries for cosIcon and cossmallIcon.
	 */
	static int TotalCostumeNumber = CharacterNumber * OneCostumeNumber;

	/**
	 * One flag per character; CharacterPanel treats 1 as bought and 0 as not bought.
	 */
	static int buycharacternumber[] = {0, 0, 0, 0, 0, 0};

	static int cosnumber[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, };

	CharacterData(){

		Icon = new ImageIcon[10];
		smallIcon = new ImageIcon[10];
		cosIcon = new ImageIcon[TotalCostumeNumber];
		cossmallIcon = new ImageIcon[TotalCostumeNumber];
		cosIconshop = new ImageIcon[CostumeNumber];
		cossmallIconshop = new ImageIcon[CostumeNumber];

		String imagePath = control.absolutePath + "source" + File.separator + "GameMode" + File.separator + "image" + File.separator;

		// Slot 0 takes mp.png and slots 1 to 6 take each character's kage image, so seven of the
		// ten slots are filled.
		Icon[0] = new ImageIcon(imagePath + "mp.png");

		for(int i = 1; i < CharacterNumber + 1; i++){
			Icon[i] = new ImageIcon(imagePath + charaname[i - 1] + "kage.png");
		}

		int cosnumber = 0;
		int j = 0;

		// three shop costumes per character, numbered from 1
		for(int i = 1; i <= CostumeNumber; i++){
			// j moves to the next character and cosnumber resets after every third i, so i = 4
			// gives SakuraCos1shop.png and i = 6 gives SakuraCos3shop.png.
			cosIconshop[i - 1] = new ImageIcon(imagePath + charaname[j] + "Cos" + (cosnumber + 1) + "shop.png");

			if(i % 3 == 0 )
				j++;

			cosnumber++;
			if(i % 3 == 0 )
				cosnumber = 0;
		}

		for(int i = 0; i < CharacterNumber + 1; i++){
			smallImg =
			Icon[i].getImage().getScaledInstance(70, 70, Image.SCALE_SMOOTH);
			smallIcon[i] = new ImageIcon(smallImg);
		}

		for(int i = 0; i < CostumeNumber; i++){

			smallImg =
			cosIconshop[i].getImage().getScaledInstance(70, 70, Image.SCALE_SMOOTH);
			cossmallIconshop[i] = new ImageIcon(smallImg);

		}

		int i = 0;
		int k = 0;

		// four costumes per character, numbered from 0
		for( j = 0; j < TotalCostumeNumber; j++ ){

			// Both i and k change after index 3 of each block of four, so j = 5 gives i = 1 and k
			// = 1, which loads SakuraCos1.png.
			cosIcon[j] = new ImageIcon(imagePath + charaname[i] + "Cos" + k +".png");

			if(j % 4 == 3)
				i++;

			k++;
			if(j % 4 == 3)
				k = 0;
		}

		for(int n = 0; n < TotalCostumeNumber; n++){

			smallImg =
			cosIcon[n].getImage().getScaledInstance(70, 70, Image.SCALE_SMOOTH);
			cossmallIcon[n] = new ImageIcon(smallImg);
		}
	}

}
