/*
 * Lets the waveform view pull fresh drawing data from its source.
 */
package com.garvador.circuitcomputelib;

interface IWaveData
{
	WaveData GetDrawData();
}
