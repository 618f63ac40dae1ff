/*
 * Plays one audio file as a Clip on a thread that each constructor starts, so callers never wait
 * for loading. The first constructor builds the path under the tutorial sound folder, and the
 * second takes a full path.
 */
package source.Tutorial;

import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;

//使用例
//		new SoundPlay(control.absolutePath, "hoge.wav");

public class SoundPlay implements Runnable{
	
	String url;
	Clip line=null;
	
	public SoundPlay(String soundBasePath,String soundName)
	{
		url = soundBasePath + "source" + File.separator + "Tutorial" + File.separator + "sound" + File.separator + soundName;

		new Thread(this).start();
	}
	
	public SoundPlay(String soundPath)
	{
		url = soundPath;

		new Thread(this).start();
	}
	
	public void soundStop()
	{
		// line is assigned only after run has obtained the Clip, so this method and isRunning
		// depend on that having happened.
		line.stop();
	}
	
	public boolean isRunning()
	{
		return line.isRunning();
	}
	
	public void run()
	{
		System.out.println("sound play" + url);
		try{
			File file = new File(url);
			
			AudioFormat format = AudioSystem.getAudioFileFormat(file).getFormat();
			DataLine.Info info = new DataLine.Info(Clip.class, format);  
			line = (Clip)AudioSystem.getLine(info);
			// Any failure to read or open the file is printed, and nothing plays.
			AudioInputStream stream = AudioSystem.getAudioInputStream(file);
			line.open(stream);
			stream.close();
			// the line is given back once the sound has played or been stopped
			line.addLineListener(e -> { if (e.getType() == LineEvent.Type.STOP) e.getLine().close(); });
			
			line.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
