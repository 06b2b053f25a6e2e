/*
 * Queues sound and music commands and carries them out on whichever thread runs run(). That thread
 * blocks until work arrives and then executes tasks one at a time, in the order they were added.
 * Callers only add tasks through the play and stop methods. addTask and getTask share the queue
 * under this object's monitor, and notify wakes the waiting runner. Each task holds either a
 * volume to play at or a stop flag, depending on which constructor built it.
 */
package com.fenvitia.zombie.game.killer.director;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

/**
 * 声音播放任务
 *
 */
public class SoundTask implements Runnable {

	/**任务队列*/
	private Array<Task> tasks;
	
	public SoundTask() {
		tasks = new Array<Task>(8);
		Gdx.app.debug("SoundTask", "create");
	}

	@Override
	public void run() {
		Gdx.app.debug("SoundTask", "start");
		while(true) {
			Task task = getTask();
			// The loop ends only when getTask hands back null; otherwise run keeps taking tasks.
			if (task == null) {
				Gdx.app.debug("SoundTask", "end");
				return;
			}
			task.execute();
		}
	}
	
	/**
	 * 增加声音播放任务
	 * @param sound
	 * @param soundVolume
	 */
	public void playSound(Sound sound, float soundVolume) {
		Task task = new TaskSound(sound, soundVolume);
		addTask(task);
	}
	
	/**
	 * 停止声音播放任务
	 * @param sound
	 */
	public void stopSound(Sound sound) {
		Task task = new TaskSound(sound, true);
		addTask(task);
	}
	
	/**
	 * 播放BGM
	 * @param music
	 * @param musicVolume
	 */
	public void playMusic(Music music, float musicVolume) {
		Task task = new TaskMusic(music, musicVolume);
		addTask(task);
	}
	
	/**
	 * 停止播放BGM
	 * @param music
	 */
	public void stopMusic(Music music) {
		Task task = new TaskMusic(music, true);
		addTask(task);
	}

	/**
	 * 从任务队列中获取任务，若任务队列为空则进入等待
	 * @return
	 */
	private synchronized Task getTask() {
		try {
			while(tasks.size == 0) {
				wait();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// The oldest task is taken first, so queued sounds play in order of request.
		return (tasks.size == 0) ? null : tasks.removeIndex(0);
	}

	/**
	 * 给任务队列增加任务
	 * @param task
	 */
	private synchronized void addTask(Task task) {
		tasks.add(task);
		// notify wakes a runner blocked in getTask's wait; synchronized supplies the monitor that
		// notify requires.
		notify();
	}
	
	/**
	 * 看是否任务队列为空
	 * @return
	 */
	public synchronized boolean noTask() {
		return (tasks.size == 0);
	}

	/**
	 * 抽象任务
	 *
	 */
	public abstract class Task {
		public abstract void execute();
	}
	
	/**
	 * 声音播放任务
	 *
	 */
	public class TaskSound extends Task {

		private Sound sound;
		private float soundVolume;
		private boolean stop=false;
		
		public TaskSound(Sound sound, float soundVolume) {
			Gdx.app.debug("TaskSound", "create");
			this.sound = sound;
			this.soundVolume = soundVolume;
		}
		
		public TaskSound(Sound sound, boolean stop) {
			Gdx.app.debug("TaskSound", "create");
			this.sound = sound;
			// soundVolume stays 0 here because execute reads only the stop flag on this path.
			this.stop = stop;
		}

		@Override
		public void execute() {
			Gdx.app.debug("TaskSound", "execute");
			if (stop) {
				sound.stop();
				return;
			}
			// Plays at the given volume with pitch 1 (unchanged) and pan 0 (centred).
			sound.play(soundVolume, 1, 0.f);
		}
	}
	
	/**
	 * BGM播放任务
	 *
	 */
	public class TaskMusic extends Task {

		private Music music;
		private float musicVolume;
		private boolean stop=false;
		
		public TaskMusic(Music music, float musicVolume) {
			Gdx.app.debug("TaskMusic", "create");
			this.music = music;
			this.musicVolume = musicVolume;
		}
		
		public TaskMusic(Music music, boolean stop) {
			Gdx.app.debug("TaskMusic", "create");
			this.music = music;
			this.stop = stop;
		}

		@Override
		public void execute() {
			Gdx.app.debug("TaskMusic", "execute");
			try {
				if (stop) {
					// A stop request for music that is not playing does nothing.
					if (music.isPlaying()) {
						music.stop();
					}
				} else {
					// A play request for music already playing only changes its volume, so
					// repeated requests don't restart the track. New playback always loops.
					if (!music.isPlaying()) {
						music.setLooping(true);
						music.setVolume(musicVolume);
						music.play();
					} else {
						music.setVolume(musicVolume);
					}
				}
			} catch (Exception e) {
				// Failures from the music calls are logged and caught here, so they don't
				// propagate out of execute and stop the runner loop.
				Gdx.app.error("TaskMusic", "ERROR!!!");
				e.printStackTrace();
			}
		}
	}
}
