package com.cytavio.event.metlifetour.RestAPI.Model;

public class RankingResponseModel {
}
